/*
 * Shows the URL from the "url" extra under the title from the "title" extra, and turns page events
 * into app actions. init reads both extras, initView attaches mWebContainer and shows the title,
 * and then onCreate loads the URL. Each caught URL goes to LoginActivity, to a web re-login or to
 * an in-place load, and afterwards setTitle may rename the toolbar for the account-search pages. A
 * SocialLogin script message maps the provider keyword to a LOGIN_TYPE string and returns it
 * through the launching intent. onJoin hands web signup credentials to LoginActivity.
 */
package com.jallatix.android.app.calendar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallatix.android.app.calendar.R;
import com.jallatix.android.app.calendar.common.util.Dlog;
import com.jallatix.android.app.calendar.common.util.StringUtils;
import com.jallatix.android.app.calendar.common.util.WebViewUtils;

/**
 * <pre>
 * 설명	: 웹뷰 - 지정 URL
 * </pre>
 */
public class WebViewDefaultActivity extends BaseWebViewActivity implements View.OnClickListener{

	/**
	 * Set from the "title" extra in init and shown by initView.
	 */
	public String toolbar_title;

	private LinearLayout mWebView;
	private RelativeLayout rl_back;
	private TextView tv_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_default);
		init();
		initView();

		// Loads mGetIntentUrl; init gave mCurrentUrl the same value.
		mWebContainer.getWebView().loadUrl(mGetIntentUrl);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onUrlCatch(WebView v, String url) {
		Dlog.e(url);
		// payco.asp is tested before the login pages, so a URL containing both gets the PAYCO_JOIN
		// handling. URLs routed to LoginActivity or the web login are not loaded in this WebView.
		if (url.contains("payco.asp")) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("PAYCO_JOIN", true);
			startActivity(intent);
		}else if(url.contains("loginmobile.asp")||url.contains("login.asp")){
			// 로그인 url에서 로그인을 했고 다시 로그인 서버를 태우는 작업
			if (m_UserInfoPreference.getIsLogin()){
				// A logged-in user is signed into the web session instead of seeing the login
				// page; otherwise LoginActivity starts with NEW_START_ACTIVITY.
				mWebViewUtils.webViewLogin();
			}else {
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("NEW_START_ACTIVITY", true);
				startActivity(intent);
			}
		}else {
			v.loadUrl(url);
		}
		// Runs for every caught URL, including ones handed to LoginActivity, so the title can
		// change even when the page does not.
		setTitle(url);
	}

	/**
	 * Empty override, so resource loads get no handling here and the base version is not called.
	 */
	@Override
	public void onLoadResource(WebView v, String url) {
	}

	@Override
	public void onFinished(WebView v, String url) {
		Dlog.e(url);
		super.onFinished(v, url);
	}

	/* 자바스크립트 연동 관련 시작 */
	@Override
	public void onSendMessage(String svcCode, String value) {
		Dlog.e("svcCode :: " + svcCode);
		Dlog.e("value :: " + value);

		// The base class sees every message before SocialLogin is checked.
		super.onSendMessage(svcCode, value);
		if (svcCode.equals("SocialLogin")) {
			// 0: 네이버, 1: 카카오, 2: 구글, 3: 페이스북, 4: 애플
			int I_GUBUN=-1;
			String socialType = value;
			// value must be non-null, since a switch on a null String throws NullPointerException.
			switch (socialType) {
				case "naver":
					I_GUBUN = 0;
					break;
				case "kakao":
					I_GUBUN = 1;
					break;
				case "google":
					I_GUBUN = 2;
					break;
				case "facebook":
					I_GUBUN = 3;
					break;
				case "apple":
					I_GUBUN = 4;
					break;
				default:
					break;
			}

			Intent intent;
			switch (I_GUBUN) {
				case 0:
					// The result reuses the launching intent, so its original extras such as url
					// and title go back along with LOGIN_TYPE.
					intent = getIntent();
					intent.putExtra("LOGIN_TYPE", "NAVER_LOGIN");
					setResult(Activity.RESULT_OK, intent);
					finish();
					break;
				case 1:
					intent = getIntent();
					intent.putExtra("LOGIN_TYPE", "KAKAO_LOGIN");
					setResult(Activity.RESULT_OK, intent);
					finish();
					break;
				case 2:
					intent = getIntent();
					intent.putExtra("LOGIN_TYPE", "GOOGLE_LOGIN");
					setResult(Activity.RESULT_OK, intent);
					finish();
					break;
				case 3:
					intent = getIntent();
					intent.putExtra("LOGIN_TYPE", "FACEBOOK_LOGIN");
					setResult(Activity.RESULT_OK, intent);
					finish();
					break;
				case 4:
					intent = getIntent();
					intent.putExtra("LOGIN_TYPE", "APPLE_LOGIN");
					setResult(Activity.RESULT_OK, intent);
					finish();
					break;
			}

		}
	}
	/* 자바스크립트 연동 관련 끝 */

	@Override
	public void onJoin(String id, String pwd) {
		// Signup id and password go to LoginActivity with WEBVIEW_JOIN. Here LoginActivity is
		// started without waiting for a result, and this screen stays open.
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("WEBVIEW_JOIN", true);
		intent.putExtra("WEBVIEW_JOIN_ID", id);
		intent.putExtra("WEBVIEW_JOIN_PWD", pwd);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// Back goes to the base handling.
		super.onBackPressed();
	}

	/**
	 * 초기 셋팅
	 */
	private void init() {
		Intent intent = getIntent();
		if (intent != null) {
			mGetIntentUrl = StringUtils.nvl(intent.getStringExtra("url"));
			mGetIntentUrl = WebViewUtils.urlTuning(mGetIntentUrl);
			toolbar_title = StringUtils.nvl(intent.getStringExtra("title"));
			mCurrentUrl = mGetIntentUrl;
		}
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
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rl_back:
				finish();
				break;
		}
	}

	/**
	 * Renames the toolbar only on the two account-search pages: L01 in the URL gives the
	 * ID-finding title and L02 the password title, and L01 wins if both appear. Any other URL
	 * keeps the current title.
	 */
	private void setTitle(String url){
		if (url.contains("M_SearchIdPw.asp")||url.contains("searchlogininfo.asp")){
			if (url.contains("L01")){
				tv_title.setText("아이디(이메일) 찾기");
			}else if (url.contains("L02")){
				tv_title.setText("비밀번호 찾기");
			}
		}
	}
}
