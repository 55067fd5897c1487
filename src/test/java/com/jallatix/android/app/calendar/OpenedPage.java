package com.jallatix.android.app.calendar;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jallatix.android.app.calendar.activity.WebViewDefaultActivity;

/** The page the app opened for a link: the URL its WebView was told to load (Robolectric loads nothing). */
final class OpenedPage {

    private OpenedPage() {
    }

    /** Waits for the web page screen on top and answers the URL it loads. */
    static String url(AppDriver app) {
        WebViewDefaultActivity page = app.top(WebViewDefaultActivity.class);
        return shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl();
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
