/*
 * Reads a string resource in the SDK's chosen language. A copy of the current Configuration gets
 * the locale built from the LangType server code, and a context made from that copy resolves
 * resId, leaving the app's own configuration unchanged.
 */
package com.pridalio.android.paycologin.util;

import android.content.Context;
import android.content.res.Configuration;

import com.pridalio.android.paycologin.LangType;

import java.util.Locale;

/**
 * SDK 설정 언어의 문구.
 */
public class AuthLocaleUtils {

    public static String getStringLocaleLang(Context context, LangType langType, int resId) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(langType.getServerCode()));
        return context.createConfigurationContext(configuration).getResources().getString(resId);
    }
}
