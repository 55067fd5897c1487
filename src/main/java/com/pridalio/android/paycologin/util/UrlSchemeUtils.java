package com.pridalio.android.paycologin.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.pridalio.android.paycologin.log.Logger;

/**
 * 웹뷰의 intent: / market: 링크를 다른 앱으로 연다.
 */
public class UrlSchemeUtils {
    private static final String TAG = UrlSchemeUtils.class.getSimpleName();

    public static boolean isIntentOrMarketScheme(String url) {
        return url.startsWith("intent:") || url.startsWith("market:");
    }

    public static void handlingIntentOrMarketScheme(WebView webView, String url) {
        try {
            Intent intent = url.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // 웹 페이지가 여는 intent 는 브라우저에서 열 수 있는 것만
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Without component and selector, only action, data and the BROWSABLE category choose
            // the target, so a link cannot name an activity outright.
            intent.setComponent(null);
            intent.setSelector(null);
            try {
                webView.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // When nothing handles the intent but it names a package, the store page for that
                // package is opened; with no package nothing opens.
                if (intent.getPackage() != null) {
                    webView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + intent.getPackage())));
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "handlingIntentOrMarketScheme : " + url, e);
        }
    }
}
