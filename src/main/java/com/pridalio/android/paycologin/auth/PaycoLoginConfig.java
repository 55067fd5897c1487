/*
 * Holds the SDK settings in static fields that PaycoLoginManager.init fills in and that other SDK
 * classes read through the static getters. Until init runs, the four strings are empty. No method
 * here changes the other fields, so the language stays KOREAN, the environment REAL and debug off.
 * The redirect URIs come from constants, not from init.
 */
package com.pridalio.android.paycologin.auth;

import com.pridalio.android.paycologin.EnvType;
import com.pridalio.android.paycologin.LangType;

/**
 * 서비스 제공자가 {@link PaycoLoginManager#init} 로 넘긴 SDK 설정.
 */
public class PaycoLoginConfig {
    private static String serviceProviderCode = "";
    private static String clientId = "";
    private static String clientSecret = "";
    private static String appName = "";
    private static LangType langType = LangType.KOREAN;
    private static EnvType envType = EnvType.REAL;
    private static boolean debugEnable = false;

    /**
     * Package-private, so only code in this package, such as PaycoLoginManager.init, can set these
     * values; a second call overwrites all four.
     */
    static void init(String serviceProviderCode, String clientId, String clientSecret, String appName) {
        PaycoLoginConfig.serviceProviderCode = serviceProviderCode;
        PaycoLoginConfig.clientId = clientId;
        PaycoLoginConfig.clientSecret = clientSecret;
        PaycoLoginConfig.appName = appName;
    }

    public static boolean isDebugEnable() {
        return debugEnable;
    }

    public static String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public static String getClientId() {
        return clientId;
    }

    public static String getClientSecret() {
        return clientSecret;
    }

    public static LangType getLangType() {
        return langType;
    }

    public static String getAppName() {
        return appName;
    }

    public static String getAuthRedirectUri() {
        return PaycoLoginConstants.AUTH_REDIRECT_URI;
    }

    public static String getAuthAgreementRedirectUri() {
        return PaycoLoginConstants.AUTH_AGREEMENT_REDIRECT_URI;
    }

    public static EnvType getEnvType() {
        return envType;
    }
}
