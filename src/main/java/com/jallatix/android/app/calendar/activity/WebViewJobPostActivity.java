/*
 * Opens the URL from the JOB_POST_URL extra and calls tryWebLogin on each resume. init reads and
 * tunes the URL and creates the network manager, and initView attaches mWebContainer and wires the
 * back control. onCreate loads the URL after both have run. Caught URLs go through the base
 * handler, then loginUrlCatchFilter, and are loaded in place only when that filter returns false.
 */
package com.jallatix.android.app.calendar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jallatix.android.app.calendar.R;
import com.jallatix.android.app.calendar.common.network.NetworkManager;
import com.jallatix.android.app.calendar.common.util.Dlog;
import com.jallatix.android.app.calendar.common.util.StringUtils;
import com.jallatix.android.app.calendar.common.util.WebViewUtils;

/**
 * <pre>
 * 설명	: 웹뷰 - 지정 URL
 * </pre>
 */
public class WebViewJobPostActivity extends BaseWebViewActivity implements View.OnClickListener, NetworkManager.OnRequestResponse {

	private LinearLayout mWebView;
	private RelativeLayout rl_back;
	// 네트워크 매니저
	private NetworkManager m_NetworkManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_jobpost);
		init();
		initView();

		Dlog.e("mCurrentUrl :: " + mCurrentUrl);
		mWebContainer.getWebView().loadUrl(mCurrentUrl);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first one right after onCreate starts the page load.
		tryWebLogin();
	}

	@Override
	public void onUrlCatch(WebView v, String url) {
		super.onUrlCatch(v, url);
		Dlog.e(url);
		// A true result from loginUrlCatchFilter means the URL was taken over elsewhere, so it is
		// not loaded here.
		if (!mWebViewUtils.loginUrlCatchFilter(url)) {
			v.loadUrl(url);
		}

	}

	/**
	 * 초기 셋팅
	 */
	private void init() {
		Intent intent = getIntent();
		if (intent != null) {
			// This screen reads JOB_POST_URL rather than the "url" extra used by the other web
			// screens.
			mGetIntentUrl = StringUtils.nvl(intent.getStringExtra("JOB_POST_URL"));
			mGetIntentUrl = WebViewUtils.urlTuning(mGetIntentUrl);
			mCurrentUrl = mGetIntentUrl;
		}
		// 네트워크 매니저 생성
		m_NetworkManager = new NetworkManager(m_Context, m_CustomProgressDialog, this);
	}

	/**
	 * 뷰 셋팅
	 */
	private void initView() {
		mWebView = (LinearLayout) findViewById(R.id.mWebView);
		mWebView.addView(mWebContainer);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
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

	/* 서버 요청 콜백 시작 */
	@Override
	public void OnRequestFail(int requestCode, String errMessage) {

	}

	@SuppressWarnings("unchecked")
	@Override
	public void OnRequestSuccess(int requestCode, String requestJson) {

	}
	/* 서버 요청 콜백 끝 */

}
