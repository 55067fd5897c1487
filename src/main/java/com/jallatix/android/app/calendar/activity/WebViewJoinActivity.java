/*
 * Runs the signup web page from the "url" extra and passes its outcomes to LoginActivity or back
 * to the caller. init reads the URL, and it reads "call_type" into mActivityType, which decides
 * how a payco.asp page ends the screen. onJoin starts LoginActivity for a result under
 * REQ_COMPANY_LOGIN, and onActivityResult turns its RESULT_OK into this activity's own RESULT_OK
 * and closes. A SocialLogin message starts LoginActivity with a provider flag and closes this
 * screen. The title image jumps to MainActivity in a cleared task.
 */
package com.jallatix.android.app.calendar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallatix.android.app.calendar.R;
import com.jallatix.android.app.calendar.common.constants.AppConstans;
import com.jallatix.android.app.calendar.common.util.Dlog;
import com.jallatix.android.app.calendar.common.util.StringUtils;

/**
 * <pre>
 * 설명	: 웹뷰 - 회원가입
 * </pre>
 */
public class WebViewJoinActivity extends BaseWebViewActivity implements View.OnClickListener {

	public static final int ACTIVITY_PACYO_JOIN = 1000;
	/**
	 * Result code returned to the caller when a payco.asp page is reached in the "join" flow.
	 */
	public static final int ACTIVITY_RESULT_CODE_PACYO_JOIN = 1001;

	private LinearLayout mWebView;
	private Button btn_back;
	private ImageView iv_toolbar_title;

	/**
	 * Set from the "call_type" extra; the value "join" makes payco.asp end with a result code
	 * instead of opening LoginActivity.
	 */
	protected String mActivityType = ""; // 액티비티 타입

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_join);
		init();
		initView();

		mWebContainer.getWebView().loadUrl(mCurrentUrl);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Dlog.e("requestCode :: " + requestCode);
		Dlog.e("resultCode :: " + resultCode);
		// Only the REQ_COMPANY_LOGIN request started by onJoin is handled, and any other outcome
		// leaves this screen open.
		if (requestCode == AppConstans.REQ_COMPANY_LOGIN) {
			if (resultCode == Activity.RESULT_OK) {
				// 기업회원 가입 로그인 성공
				Dlog.e("COMPANY login ok");
				setResult(Activity.RESULT_OK);
				finish();
			}
		}
	}

	@Override
	public void onUrlCatch(WebView v, String url) {
		Dlog.e(url);
		if (url.contains("payco.asp")) {
			if (mActivityType != null && mActivityType.equals("join")) {
				// In the join flow the caller gets ACTIVITY_RESULT_CODE_PACYO_JOIN with no data;
				// otherwise LoginActivity opens with PAYCO_LOGIN. In both cases this screen
				// closes.
				setResult(ACTIVITY_RESULT_CODE_PACYO_JOIN);
			} else {
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("PAYCO_LOGIN", true);
				startActivity(intent);
			}
			finish();
		} else {
			v.loadUrl(url);
		}
	}

	@Override
	public void onFinished(WebView v, String url) {
		Dlog.e(url);
		super.onFinished(v, url);
	}

	@Override
	public void onJoin(String id, String pwd) {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("WEBVIEW_JOIN", true);
		intent.putExtra("WEBVIEW_JOIN_ID", id);
		intent.putExtra("WEBVIEW_JOIN_PWD", pwd);
		// Waits for the result so that a successful login can also close this screen through
		// onActivityResult.
		startActivityForResult(intent, AppConstans.REQ_COMPANY_LOGIN);
	}

	/* 자바스크립트 연동 관련 시작 */
	@Override
	public void onSendMessage(String svcCode, String value) {
		// The base class sees every message before SocialLogin is checked here.
		super.onSendMessage(svcCode, value);
		Dlog.e("svcCode :: " + svcCode);
		Dlog.e("value :: " + value);

		if (svcCode.equals("SocialLogin")) {
			Intent intent = new Intent(this, LoginActivity.class);
			// 0: 네이버, 1: 카카오, 2: 구글, 3: 페이스북, 4: 애플
			int I_GUBUN=-1;
			// A null value throws NullPointerException in this String switch.
			switch (value) {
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

			switch (I_GUBUN) {
				case 0:
					intent.putExtra("NAVER_LOGIN", true);
					break;
				case 1:
					intent.putExtra("KAKAO_LOGIN", true);
					break;
				case 2:
					intent.putExtra("GOOGLE_LOGIN", true);
					break;
				case 3:
					intent.putExtra("FACEBOOK_LOGIN", true);
					break;
				case 4:
					intent.putExtra("APPLE_LOGIN", true);
					break;
			}

			// CLEAR_TOP brings an existing LoginActivity in the task to the top and closes the
			// activities above it, instead of stacking another one.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes without setting a result, unlike the payco.asp and company-login paths.
		finish();
	}

	/**
	 * 초기 셋팅
	 */
	private void init() {
		Intent intent = getIntent();
		if (intent != null) {
			mGetIntentUrl = StringUtils.nvl(intent.getStringExtra("url"));
			mCurrentUrl = mGetIntentUrl;
			mActivityType = StringUtils.nvl(intent.getStringExtra("call_type"));
		}
	}

	/**
	 * 뷰 셋팅
	 */
	private void initView() {
		mWebView = (LinearLayout) findViewById(R.id.mWebView);
		mWebView.addView(mWebContainer);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		iv_toolbar_title = (ImageView) findViewById(R.id.iv_toolbar_title);
		iv_toolbar_title.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.iv_toolbar_title:
				goMainActivity();
				break;
		}
	}

	/**
	 * 메인으로 이동처리
	 */
	private void goMainActivity(){
		Intent intent = new Intent(this, MainActivity.class);
		// CLEAR_TASK together with NEW_TASK empties the task before MainActivity starts, so back
		// cannot return here; overridePendingTransition(0, 0) drops the switch animation.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		overridePendingTransition(0, 0);
	}

}
