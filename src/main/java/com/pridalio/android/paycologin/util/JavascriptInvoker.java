/*
 * Calls a page's JavaScript function by loading a javascript: URL. Each argument is escaped by
 * JSONObject.quote while the function name goes in as is, e.g. invoke(w, "f", "a", "b") loads
 * javascript:f("a", "b");.
 */
package com.pridalio.android.paycologin.util;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * 웹뷰 페이지의 자바스크립트 함수 호출.
 */
public class JavascriptInvoker {

    public static void invoke(WebView webView, String function, String... args) {
        StringBuilder script = new StringBuilder("javascript:").append(function).append('(');
        for (int i = 0; i < args.length; i++) {
            script.append(i == 0 ? "" : ", ").append(JSONObject.quote(args[i]));
        }
        webView.loadUrl(script.append(");").toString());
    }
}
