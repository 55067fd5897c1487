/*
 * Base for screens built around a WebContainer. onCreate creates the container and its
 * WebViewUtils and enables cookies. onResume and onPause start and stop cookie syncing below API
 * 21, and onDestroy tears the WebView down only when the activity is finishing. onFinished keeps
 * the last two page URLs, and onBackPressed compares them to choose between stepping back in the
 * WebView and closing the screen. The callbacks that are empty here do nothing unless a subclass
 * overrides them.
 */
package com.jallatix.android.app.calendar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.jallatix.android.app.calendar.common.manager.SelfPermissionManager;
import com.jallatix.android.app.calendar.common.util.Dlog;
import com.jallatix.android.app.calendar.common.util.WebViewUtils;
import com.jallatix.android.app.calendar.common.view.WebContainer;

/**
 * @ClassName : BaseWebViewActivity
 * @Description : BaseWebViewActivity
 */
@SuppressWarnings("deprecation")
public class BaseWebViewActivity extends BaseActivity implements WebContainer.OnWebViewCatchListener {

	protected WebContainer mWebContainer;
	protected WebViewUtils mWebViewUtils;


    protected String mGetIntentUrl = "";	// 초기 진입 url
	protected String mCurrentUrl = "";	// 현재 페이지 url
	/**
	 * The URL before the current one, normalised by urlTuning; when it equals mCurrentUrl,
	 * onBackPressed closes the activity.
	 */
	protected String mOldUrl = "";			// 뒤로 가는 페이지 url

	protected final long FINISH_INTERVAL_TIME = 2000;
	protected long backPressedTime = 0;

	private boolean m_webview_login_state = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mWebContainer = new WebContainer(m_Context);
		// A weight of 1 lets the container take the free space of a LinearLayout parent.
		mWebContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
		mWebContainer.setOnWebViewCatchListener(this);

		mWebViewUtils = new WebViewUtils(m_Context, mWebContainer);

		m_SelfPermissionManager = new SelfPermissionManager(this);

		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
			// Below API 21, CookieSyncManager must be created here before getInstance is called in
			// onResume, onPause and tryWebLogin.
			CookieSyncManager.createInstance(this);
		}else{
			WebViewUtils.cookieManager.setAcceptCookie(true);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
			CookieSyncManager.getInstance().startSync();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
			CookieSyncManager.getInstance().stopSync();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The WebView is destroyed only when the screen is really closing, not when it is
		// recreated. It is detached from the container, and its history and cache are cleared,
		// before destroy().
		if(((Activity)m_Context).isFinishing()){
			// WebView 명시적 해제
			WebView webView = mWebContainer.getWebView();

			mWebContainer.removeAllViews();
			webView.clearHistory();
			webView.clearCache(true);

			webView.destroy();
		}
	}

	@Override
	public void onBackPressed() {
		Dlog.e(m_Context.getClass().toString());

		// 기본 뒤로 가기 버튼 이벤트 제한
		if( mWebContainer.getWebView().canGoBack() ){
			Dlog.v( "getWebView url : " + mWebContainer.getWebView().getUrl() );
			Dlog.v( "mCurrentUrl url : " + mCurrentUrl );
			Dlog.v( "mOldUrl url : " + mOldUrl );
			// mOldUrl 를 currentUrl 로 이용하며 2번째만 처리하도록 한다
			if( mCurrentUrl.equals( mOldUrl ) ){
				//Close Activity
				finish();
				overridePendingTransition(0, 0);
			}else {
				mWebContainer.getWebView().goBack();
			}
		}else{
			//Close Activity
			finish();
			overridePendingTransition(0, 0);
		}
	}

	@Override
	public void onLoadResource(WebView view, String url) {

	}

	@Override
	public void onFinished(WebView view, String url) {
		Dlog.e(url);

		// Oops 페이지 접근시 이전 페이지로 복구
        if(url.contains("filedownloader.asp")) {
            view.goBack();
        } else if (url.contains("loginmobile.asp") || url.contains("login.asp") ){
			view.goBack();
		}else{
			// Shifts the URL history by one: the old current URL, after urlTuning, becomes
			// mOldUrl, and then the finished url is recorded.
			mOldUrl = WebViewUtils.urlTuning(mCurrentUrl);
			mCurrentUrl = url;
		}
	}

	@Override
	public void onScrollUp(View v) {

	}

	@Override
	public void onScrollDown(View v) {

	}

	@Override
	public void onJoin(String uid, String name) {

	}

	@Override
	public void onUrlCatch(WebView view, String urlString) {
	}

	/**
	 * Web Bridge 콜백 Method
	 */
	@Override
	public void onSendMessage(String svcCode, String value) {

		Dlog.e("svcCode :: " + svcCode);
		Dlog.e("value :: " + value);

		// Only the WebviewZoom code is handled; it opens the zoom screen with the value as its url
		// extra, and other codes are only logged.
		if (svcCode.equals("WebviewZoom")) {
			Intent zoom = new Intent(this, WebViewJobPostViewZoomActivity.class);
			zoom.putExtra("url", value);
			startActivity(zoom);
		}

	}
}
