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

public class BaseWebViewActivity extends BaseActivity implements WebContainer.OnWebViewCatchListener {
    protected String mGetIntentUrl = "";
    protected String mCurrentUrl = "";
    protected String mOldUrl = "";

    protected WebContainer mWebContainer;
    protected WebViewUtils mWebViewUtils;

    protected final long FINISH_INTERVAL_TIME = 2000;
    protected long backPressedTime = 0;


    private boolean m_webview_login_state = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebContainer = new WebContainer(m_Context);
        mWebContainer.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));

        mWebContainer.setOnWebViewCatchListener(this);
        mWebViewUtils = new WebViewUtils(m_Context, mWebContainer);

        m_SelfPermissionManager = new SelfPermissionManager(this);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
        } else {
            WebViewUtils.cookieManager.setAcceptCookie(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().stopSync();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        final Activity activity = (Activity) m_Context;
        if (activity.isFinishing()) {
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
        if (mWebContainer.getWebView().canGoBack()) {
            Dlog.v("getWebView url : " + mWebContainer.getWebView().getUrl());
            Dlog.v("mCurrentUrl url : " + mCurrentUrl);
            Dlog.v("mOldUrl url : " + mOldUrl);

            if (mCurrentUrl.equals(mOldUrl)) {
                finish();
                overridePendingTransition(0, 0);
            } else {
                mWebContainer.getWebView().goBack();
            }
        } else {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
    }

    @Override
    public void onFinished(WebView webView, String url) {
        Dlog.e(url);

        if (url.contains("filedownloader.asp")) {
            webView.goBack();
        } else if (url.contains("loginmobile.asp") || url.contains("login.asp")) {
            webView.goBack();
        } else {
            mOldUrl = WebViewUtils.urlTuning(mCurrentUrl);
            mCurrentUrl = url;
        }
    }

    @Override
    public void onScrollUp(View view) {
    }

    @Override
    public void onScrollDown(View view) {
    }

    @Override
    public void onUrlCatch(WebView webView, String url) {
    }

    @Override
    public void onSendMessage(String svcCode, String value) {

        Dlog.e("svcCode :: " + svcCode);
        Dlog.e("value :: " + value);

        if (svcCode.equals("WebviewZoom")) {
            Intent intent = new Intent(BaseWebViewActivity.this, WebViewJobPostViewZoomActivity.class);
            intent.putExtra("url", value);

            startActivity(intent);
        }


    }

    @Override
    public void onJoin(String nativeParam, String jonQuery) {


    }
}
