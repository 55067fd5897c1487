/*
 * Builds a vertical layout with a thin horizontal progress bar above a WebView that runs
 * JavaScript, keeps DOM storage and appends an app string to its user agent. Page events reach the
 * app through one OnWebViewCatchListener: link clicks, finished pages, loaded resources, scroll
 * direction changes, and calls that page scripts make through the "INCRUITAPP" bridge. A
 * WebChromeClient drives the progress bar and turns script alerts and confirms into toasts or
 * dialogs. The WebViewClient cancels every page with a certificate error. Scroll totals live in
 * fields shared by two listener variants, and the platform level picks which variant is used.
 */
package com.jallatix.android.app.calendar.common.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.jallatix.android.app.calendar.common.util.CommonUtils;
import com.jallatix.android.app.calendar.common.util.Dlog;
import com.jallatix.android.app.calendar.common.util.WebViewUtils;

/**
 * Both constructors run init, so a container built in code and one inflated from XML get the same
 * children and clients.
 */
public class WebContainer extends LinearLayout {
	public static final String EXTRA_ID = "id";
	public static final String EXTRA_PWD = "pwd";

	/**
	 * This Handler is bound to the looper of the thread that constructs the view, and the script
	 * bridge posts through it to reach that thread.
	 */
	@SuppressLint("HandlerLeak")
	private final Handler mHandler = new Handler();

	private Context _context;
	private WebView _webview;
	private ProgressBar _pbar;

	private OnWebViewCatchListener _onWebViewCatchListener;

	/**
	 * The container calls each method only while a listener is set, and it checks for null at the
	 * moment the event fires, so the listener can be set or replaced at any time.
	 */
	public interface OnWebViewCatchListener {
		public void onUrlCatch(final WebView view, final String url);

		public void onFinished(WebView view, String url);

		public void onSendMessage(final String funcName, final String value);

		public void onLoadResource(final WebView view, final String url);

		public void onScrollUp(final View view);

		public void onScrollDown(final View view);

		/**
		 * Receives the id and pwd strings exactly as the page script passed them to onJoinSuccess.
		 */
		public void onJoin(String id, String pwd);
	}

	public WebContainer(final Context context) {
		super(context);

		init(context);
	}

	public WebContainer(final Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	@SuppressWarnings("deprecation")
	@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
	protected void init(final Context context) {
		super.setOrientation(LinearLayout.VERTICAL);
		_context = context;

		// Progress bar
		try {
			_pbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
			_pbar.setMax(100);
			_pbar.setProgress(0);
			// The height is 5 raw pixels, not dp.
			_pbar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 5));
			_pbar.setBackgroundColor(Color.parseColor("#dddddd"));
			// The tint applies only to the progress drawable, so the grey background shows behind
			// the unfilled part.
			_pbar.getProgressDrawable().setColorFilter(Color.parseColor("#fab40a"), PorterDuff.Mode.SRC_IN);
			super.addView(_pbar);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Web container
		try {
			_webview = new WebView(context);
			// Weight 1 gives the WebView all the vertical space left after the 5-pixel bar.
			_webview.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));

			_webview.setFocusableInTouchMode(true);
			_webview.setClickable(true);
			_webview.setEnabled(true);
			_webview.setFocusable(true);
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				_webview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
					@Override
					public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
						// Content height times scale gives the page height in view pixels. When
						// scrollY plus the visible height reaches that value, the bottom has been
						// reached, which is only logged.
						int webViewHeight = (int) Math.floor(_webview.getContentHeight() * _webview.getScale());
						int webHeight = _webview.getMeasuredHeight();
						int scrollHeight = _webview.getScrollY() + webHeight;

						if (scrollHeight >= webViewHeight) {
							Dlog.e("THE ENDreached");
						}

						// An unchanged position counts as downward. For example, moving from 0 to
						// 300 and then to 600 makes the down total 600, which is over 500, so
						// onScrollDown fires. It fires again on every later downward step until an
						// upward step resets the total to 0.
						if (scrollY >= oldScrollY) {
							scrollDownDistance += scrollY - oldScrollY;
							scrollUpDistance = 0;
							if (scrollDownDistance > 500) {
								if (null != _onWebViewCatchListener) {
									_onWebViewCatchListener.onScrollDown(v);
								}
							}
						} else {
							//Scroll UP
							scrollUpDistance += oldScrollY - scrollY;
							scrollDownDistance = 0;
							if (scrollUpDistance > 500) {
								if (null != _onWebViewCatchListener) {
									_onWebViewCatchListener.onScrollUp(v);
								}
							}
						}
					}
				});
			} else {
				// Older platforms: track scrolling from touch moves instead
				_webview.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Resetting scrollOldY to 0 marks that there is no previous sample, so the
						// first move of each gesture only records its position.
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							v.getScrollY();
							scrollOldY = 0F;
						} else if (event.getAction() == MotionEvent.ACTION_UP) {
							v.getScrollY();
						} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
							float currentScrollY = v.getScrollY();
							int webViewHeight = (int) Math.floor(_webview.getContentHeight() * _webview.getScale());
							int webHeight = _webview.getMeasuredHeight();

							// A real scroll position of exactly 0 is also read as "no sample", so
							// a move that starts at the top adds nothing to either total. This
							// branch uses a threshold of 100 instead of 500.
							if (scrollOldY != 0F) {
								if (currentScrollY >= scrollOldY) {
									scrollDownDistance += currentScrollY - scrollOldY;
									scrollUpDistance = 0;
									if (scrollDownDistance > 100) {
										if (null != _onWebViewCatchListener) {
											_onWebViewCatchListener.onScrollDown(v);
										}
									}
								} else {
									//Scroll UP
									scrollUpDistance += scrollOldY - currentScrollY;
									scrollDownDistance = 0;
									if (scrollUpDistance > 100) {
										if (null != _onWebViewCatchListener) {
											_onWebViewCatchListener.onScrollUp(v);
										}
									}
								}
							}

							scrollOldY = currentScrollY;
							if (_webview.getScrollY() + webHeight >= webViewHeight) {
								Dlog.e("THE ENDreached");
							}
						}
						return false;
					}
				});
			}

			Dlog.e(CommonUtils.getUserAgent(context));
			// Keeps the platform's default user agent and appends the CommonUtils string to it.
			_webview.getSettings().setUserAgentString(_webview.getSettings().getUserAgentString() + CommonUtils.getUserAgent(context));

			WebSettings webSettings = _webview.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setDomStorageEnabled(true);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			_webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
			webSettings.setSupportZoom(true);
			webSettings.setUseWideViewPort(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// If building the WebView threw an exception, no clients or bridge are attached and only
		// the bar stays in the layout.
		if (_webview == null) {
			return;
		}
		// Page scripts can call the bridge's @JavascriptInterface methods as window.INCRUITAPP.
		_webview.addJavascriptInterface(new JavascriptInterfaceBridge(), "INCRUITAPP");

		_webview.setWebViewClient(new MyWebViewClient());
		_webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				try {
					// Shows the bar again when a new load reports progress after the previous load
					// hid it at 100.
					if (_pbar.getVisibility() == ProgressBar.GONE) {
						_pbar.setVisibility(ProgressBar.VISIBLE);
					}
					_pbar.setProgress(newProgress);
					if (newProgress == 100) {
						_pbar.setVisibility(ProgressBar.GONE);
					}
				} catch (Exception e) {
					_pbar.setVisibility(ProgressBar.GONE);
					e.printStackTrace();
				}
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

				// If progress is below the maximum of 100, an alert raised while the page is still
				// loading stops that load.
				if (_pbar.getProgress() < _pbar.getMax()) {
					_webview.stopLoading();
				}

				// Only this exact message gets a blocking dialog, whose OK confirms the alert and
				// goes back one history entry if there is one. Any other message is confirmed at
				// once and shown as a short toast, so the script does not wait.
				if(message.equals("이미 지원하신 공고입니다.")) {
					new AlertDialog.Builder(context)
							.setTitle("")
							.setMessage(message)
							.setPositiveButton(android.R.string.ok,
									new AlertDialog.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											result.confirm();

											if(_webview.canGoBack())
												_webview.goBack();
										}
									})
							.setCancelable(false)
							.create()
							.show();
				} else {
					result.confirm();
					Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
				}

				// Returning true tells the WebView the alert was handled, so it shows no dialog of
				// its own.
				return true;
			}

			@Override
			public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
				// OK, Cancel and dismissing the dialog each complete the JsResult, so the script's
				// confirm() returns true or false.
				new AlertDialog.Builder(context)
						.setTitle("")
						.setMessage(message)
						.setPositiveButton(android.R.string.ok,
								new AlertDialog.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										result.confirm();
									}
								})
						.setNegativeButton(android.R.string.cancel,
								new AlertDialog.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										result.cancel();
									}

								})
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
							public void onCancel(DialogInterface dialog) {
								result.cancel();
							}
						})
						.create()
						.show();

				return true;
			}

			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				Dlog.e("");
				// Only logs, then leaves file choosing to the default WebChromeClient behaviour.
				return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
			}
		});
		super.addView(_webview);
	}

	public void setOnWebViewCatchListener(OnWebViewCatchListener onWebViewCatchListener) {
		_onWebViewCatchListener = onWebViewCatchListener;
	}

	public class MyWebViewClient extends WebViewClient {

		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);

			if (_onWebViewCatchListener != null) {
				_onWebViewCatchListener.onLoadResource(view, url);
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// When a listener is set, the WebView never navigates by itself: the tuned URL goes to
			// onUrlCatch and the listener decides whether to load it. Without a listener, the raw
			// URL is loaded in the same view. Both paths return true.
			if (_onWebViewCatchListener != null) {
				url = WebViewUtils.urlTuning(url);
				_onWebViewCatchListener.onUrlCatch(view, url);
			} else
				view.loadUrl(url);

			return true;
		}

		@Override
		public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
			// Both buttons and dismissing the dialog call handler.cancel(), so a page with an SSL
			// error is never shown and the dialog only informs the user.
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			builder.setTitle("보안경고");
			builder.setMessage("사이트의 보안 인증서에 문제가 있습니다.");
			// 인증서에 문제가 있는 페이지는 열지 않는다
			builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					handler.cancel();
				}
			});
			builder.setNegativeButton("취소", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					handler.cancel();
				}
			});
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					handler.cancel();
				}
			});
			final AlertDialog dialog = builder.create();
			dialog.show();
		}

		@Override
		public void onPageFinished(WebView view, String url) {

			if (_onWebViewCatchListener != null) {
				_onWebViewCatchListener.onFinished(view, url);
			}
		}

		/**
		 * Left empty, so no start event is forwarded. The progress bar is driven only by
		 * onProgressChanged.
		 */
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
		}

		@Override
		public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
			super.doUpdateVisitedHistory(view, url, isReload);
			Dlog.e("doUpdateVisitedHistory");
		}
	}

	/**
	 * These scroll totals are shared by both listener variants. A change of direction zeroes the
	 * opposite total.
	 */
	private float scrollOldY;
	private int scrollUpDistance;
	private int scrollDownDistance;
	/**
	 * Returns null if building the WebView failed in init.
	 */
	public WebView getWebView() {
		return _webview;
	}

	/**
	 * Returns null if building the progress bar failed in init.
	 */
	public ProgressBar get_pbar() {
		return _pbar;
	}

	@SuppressWarnings("unused")
	private class JavascriptInterfaceBridge {
		@JavascriptInterface
		public void sendMessage(final String funcName, final String value) {

			// Forwarded to the listener on the main thread
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (_onWebViewCatchListener != null)
						_onWebViewCatchListener.onSendMessage(funcName, value);
				}
			});
		}

		@JavascriptInterface
		public void onJoinStart() {
			Dlog.e("");
		}

		@JavascriptInterface
		public void onJoinSuccess(final String id, final String pwd) {
			Dlog.e("");
			// Forwarded to the listener on the main thread
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (_onWebViewCatchListener != null)
						_onWebViewCatchListener.onJoin(id, pwd);
				}
			});
		}
	}
}
