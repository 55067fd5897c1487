/*
 * Shows the page from the "url" extra with built-in zoom controls and downloads linked files. init
 * copies the extra as given, initView turns on zoom and attaches mWebContainer, and onCreate then
 * loads the page. onUrlCatch sends file links to WebViewUtils.fileDownLoad when write permission
 * is already held. It stores each such link in mFileDownurl so that onRequestPermissionsResult can
 * download the same link once the permission is granted.
 */
package com.jallatix.android.app.calendar.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jallatix.android.app.calendar.R;
import com.jallatix.android.app.calendar.common.manager.SelfPermissionManager;
import com.jallatix.android.app.calendar.common.util.Dlog;
import com.jallatix.android.app.calendar.common.util.StringUtils;
import com.jallatix.android.app.calendar.common.util.WebViewUtils;

/**
 * <pre>
 * 설명	: 웹뷰 - 지정 URL, (공고 이미지 첨부문서 표시)
 * </pre>
 */
public class WebViewJobPostViewZoomActivity extends BaseWebViewActivity implements View.OnClickListener {

	public static final int ACTIVITY_REQUEST_CODE = 3000;

	private LinearLayout mWebView;
	private Button btn_back;

	/**
	 * The last file link caught, kept across the permission request so the grant callback can
	 * download it; it starts empty.
	 */
	private String mFileDownurl = "";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_jobpost_zoom);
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
		Dlog.e("onActivityResult requestCode ::" + requestCode + "\nresultCode ::" + resultCode);
	}

	@Override
	public void onUrlCatch(WebView v, String url) {
		Dlog.e(url);
		// A URL counts as a file when checkFileExtensionFilter accepts it, but links containing
		// filedownloader.asp are excluded and load in the WebView instead.
		if (WebViewUtils.checkFileExtensionFilter(url) && !url.contains("filedownloader.asp")) {
			mFileDownurl = url;
			boolean isPermission = m_SelfPermissionManager.isPermissonWriteExternalStorage();
			// Without permission nothing is downloaded at this point; the link waits in
			// mFileDownurl for the grant path.
			if (isPermission) {
				WebViewUtils.fileDownLoad(this, url);
			}
		} else {
			v.loadUrl(url);
		}
	}

	@Override
	public void onLoadResource(WebView v, String url) {
	}

	@Override
	public void onFinished(WebView v, String url) {
		super.onFinished(v, url);
	}

	/* 자바스크립트 연동 관련 시작 */
	@Override
	public void onSendMessage(String svcCode, String value) {
		Dlog.e("svcCode :: " + svcCode);
		Dlog.e("value :: " + value);

		// Messages are logged and then left to the base class; nothing is handled here.
		super.onSendMessage(svcCode, value);
	}
	/* 자바스크립트 연동 관련 끝 */

	@Override
	public void onScrollDown(View v) {}

	@Override
	public void onScrollUp(View v) {}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * 초기 셋팅
	 */
	private void init() {
		Intent intent = getIntent();
		if (intent != null) {
			// Unlike the other web screens, no urlTuning is applied, so the URL loads exactly as
			// passed.
			mGetIntentUrl = StringUtils.nvl(intent.getStringExtra("url"));
			mCurrentUrl = mGetIntentUrl;
		}
	}

	/**
	 * 뷰 셋팅
	 */
	private void initView() {
		// Zoom is switched on in the WebView's settings before the container is attached to the
		// layout.
		mWebContainer.getWebView().getSettings().setBuiltInZoomControls(true);
		mWebView = (LinearLayout) findViewById(R.id.mWebView);
		mWebView.addView(mWebContainer);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_back:
				finish();
				break;
		}
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {

		// Only a granted write-storage request starts a download, and it reuses mFileDownurl, so a
		// link caught later before the answer replaces the earlier one. Denials go to
		// processPermissionDenied.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			switch (requestCode) {
				case SelfPermissionManager.MY_PERMISSIONS_WRITE_EXTERNAL_STORAGE:
					// 파일 다운로드 권한 요청 결과
					WebViewUtils.fileDownLoad(this, mFileDownurl);
					break;
			}
		} else {
			m_SelfPermissionManager.processPermissionDenied(requestCode, this);
		}
	}


	@Override
	public void onJoin(String id, String pwd) {

	}
}
