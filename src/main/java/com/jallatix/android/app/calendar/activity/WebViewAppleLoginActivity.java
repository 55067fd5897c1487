/*
 * Hosts a WebView that opens the URL from the "url" extra and hands a social-login value back to
 * the caller. onCreate runs init first, which reads and adjusts the URL and creates the permission
 * and network managers. It then runs initView, which attaches mWebContainer to the layout, and
 * only after both does it load the page. Each navigation passes through onUrlCatch, which sends
 * payco.asp and login pages to LoginActivity or a web re-login and loads every other URL in place.
 * A SocialLogin script message ends the activity with RESULT_OK and the value under
 * APPLE_LOGIN_REQ.
 */
package com.jallatix.android.app.calendar.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallatix.android.app.calendar.R;
import com.jallatix.android.app.calendar.common.manager.SelfPermissionManager;
import com.jallatix.android.app.calendar.common.network.NetworkManager;
import com.jallatix.android.app.calendar.common.util.Dlog;
import com.jallatix.android.app.calendar.common.util.StringUtils;
import com.jallatix.android.app.calendar.common.util.WebViewUtils;

/**
 * <pre>
 * 설명	: 웹뷰 - 지정 URL
 * Comment	: 애플로그인 전용 웹뷰
 * </pre>
 */
public class WebViewAppleLoginActivity extends BaseWebViewActivity implements View.OnClickListener, NetworkManager.OnRequestResponse {

	/**
	 * Fixed toolbar text, written into tv_title by initView.
	 */
	public String toolbar_title = "Apple 로그인";

	private LinearLayout mWebView;
	private RelativeLayout rl_back;
	private TextView tv_title;
	// 네트워크 매니저
	private NetworkManager m_NetworkManager;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_default);
		init();
		initView();

		// Loads mCurrentUrl, which init set from the tuned intent URL.
		mWebContainer.getWebView().loadUrl(mCurrentUrl);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	/**
	 * 초기 셋팅
	 */
	private void init() {
		Intent intent = getIntent();
		if (intent != null) {
			// The "url" extra passes through StringUtils.nvl, and urlTuning then adjusts it; the
			// tuned value becomes both mGetIntentUrl and mCurrentUrl.
			mGetIntentUrl = StringUtils.nvl(intent.getStringExtra("url"));
			mGetIntentUrl = WebViewUtils.urlTuning(mGetIntentUrl);
			Dlog.e("mGetIntentUrl :: " + mGetIntentUrl);
			mCurrentUrl = mGetIntentUrl;
		}

		// 셀프 퍼미션 매니저 생성
		m_SelfPermissionManager = new SelfPermissionManager(this);
		// 네트워크 매니저 생성
		m_NetworkManager = new NetworkManager(m_Context, m_CustomProgressDialog, this);
	}

	/**
	 * 뷰 셋팅
	 */
	private void initView() {
		mWebView = (LinearLayout) findViewById(R.id.mWebView);
		mWebView.addView(mWebContainer);
		tv_title = (TextView) findViewById(R.id.toolbar_title);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		tv_title.setText(toolbar_title);
		rl_back.setOnClickListener(this);
	}

	@Override
	public void onUrlCatch(WebView v, String url) {
		// The base handling runs before the routing below.
		super.onUrlCatch(v, url);

		Dlog.e(url);
		// payco.asp is tested before the login pages, so a URL containing both is handled as
		// payco.asp. URLs routed to LoginActivity or the web login are not loaded here, so the
		// WebView stays on its previous page.
		if (url.contains("payco.asp")) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("PAYCO_JOIN", true);
			startActivity(intent);
		} else if (url.contains("loginmobile.asp") || url.contains("login.asp")) {
			// 로그인 url에서 로그인을 했고 다시 로그인 서버를 태우는 작업
			if (m_UserInfoPreference.getIsLogin()) {
				// A logged-in user is signed into the web session through mWebViewUtils instead of
				// seeing the web login page.
				mWebViewUtils.webViewLogin();
			} else {
				// Without a login, LoginActivity opens with NEW_START_ACTIVITY while this screen
				// stays underneath.
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("NEW_START_ACTIVITY", true);
				startActivity(intent);
			}
		} else {
			// Any URL not matched above is loaded in the same WebView.
			v.loadUrl(url);
		}
	}

	@Override
	public void onFinished(WebView v, String url) {
		super.onFinished(v, url);
		Dlog.e("url :: " + url);
		Dlog.e("v.getUrl() :: " + v.getUrl());
	}

	/* 자바스크립트 연동 관련 시작 */
	@Override
	public void onSendMessage(String svcCode, String value) {
		Dlog.e("svcCode :: " + svcCode);
		Dlog.e("value :: " + value);
		// Only SocialLogin is handled, and other codes are ignored without a base call. The raw
		// value is returned under APPLE_LOGIN_REQ, and finish delivers it to the caller's
		// onActivityResult.
		if (svcCode.equals("SocialLogin")) {
			Intent intent = new Intent();
			intent.putExtra("APPLE_LOGIN_REQ", value);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}
	/* 자바스크립트 연동 관련 끝 */

	@Override
	public void onScrollDown(View v) {
		getSupportActionBar().isShowing();
	}

	@Override
	public void onScrollUp(View v) {
		getSupportActionBar().isShowing();
	}

	@Override
	public void onBackPressed() {
		// Back closes without setting a result, so the caller sees the default canceled result.
		finish();
	}


	/* 서버 요청 콜백 시작 */
	@Override
	public void OnRequestFail(int requestCode, String errMessage) {

	}

	@SuppressWarnings("unchecked")
	@Override
	public void OnRequestSuccess(int requestCode, String requestJson) {

	}
	/* 서버 요청 콜백 끝 */


	@Override
	public void onClick(View view) {
		// The rl_back control closes the screen the same way the back key does.
		switch (view.getId()) {
			case R.id.rl_back:
				finish();
				break;
		}
	}

	/**
	 * 메인으로 이동처리
	 */
	private void goMainActivity(){
		Intent intent = new Intent(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		overridePendingTransition(0, 0);
	}



	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		// A denial, or an empty grant array, is handed to processPermissionDenied with the request
		// code.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

		} else {
			m_SelfPermissionManager.processPermissionDenied(requestCode, this);
		}
	}

}
