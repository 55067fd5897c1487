/*
 * Builds the terms-agreement page address: the server base URL plus /agreement/terms, with
 * provisionToken and userLocale appended as encoded query parameters.
 */
package com.pridalio.android.paycologin.env;

import android.net.Uri;

/**
 * 약관동의 페이지 URL.
 */
public class UrlMakeHelper {

    public static String getTermsUrl(String provisionToken, String userLocale) {
        return Uri.parse(UrlManager.getPaycoServerBaseUrl() + UrlManager.buildPath("agreement", "terms")).buildUpon()
                .appendQueryParameter("provisionToken", provisionToken)
                .appendQueryParameter("userLocale", userLocale)
                .build().toString();
    }
}
