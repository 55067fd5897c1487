/*
 * Holds the two server base URLs and builds paths and the authorization addresses for the login
 * and join pages. buildPath joins its parts into a path starting with a slash. getAuthUrl combines
 * the server base, /oauth2.0/ and a page name, then appends response_type=code and the caller's
 * values as query parameters. The two public auth builders differ only in the page name they pass.
 */
package com.pridalio.android.paycologin.env;

import android.net.Uri;

/**
 * PAYCO 서버 주소와 인증 페이지 URL.
 */
public class UrlManager {
    private static final String PAYCO_SERVER_BASE_URL = "https://id.payco.example";
    private static final String API_GATEWAY_BASE_URL = "https://apis.payco.example";

    /**
     * "/a/b/c" 형태의 API 경로
     */
    public static String buildPath(String... parts) {
        // Each part gets a leading slash and no trailing one, so buildPath("agreement", "terms")
        // gives "/agreement/terms"; no parts give an empty string, and parts are not escaped.
        StringBuilder path = new StringBuilder();
        for (String part : parts) {
            path.append('/').append(part);
        }
        return path.toString();
    }

    public static String getPaycoServerBaseUrl() {
        return PAYCO_SERVER_BASE_URL;
    }

    public static String getApiGatewayBaseUrl() {
        return API_GATEWAY_BASE_URL;
    }

    /**
     * 로그인 페이지
     */
    public static Uri getAuthLoginUrl(String serviceProviderCode, String clientId, String redirectUri, String inAppYn, String userLocale, String state) {
        return getAuthUrl("authorize", serviceProviderCode, clientId, redirectUri, inAppYn, userLocale, state);
    }

    /**
     * 회원가입 페이지 (가입을 마치면 로그인과 같이 redirectUri 로 code 를 돌려준다)
     */
    public static Uri getAuthJoinUrl(String serviceProviderCode, String clientId, String redirectUri, String inAppYn, String userLocale, String state) {
        return getAuthUrl("join", serviceProviderCode, clientId, redirectUri, inAppYn, userLocale, state);
    }

    private static Uri getAuthUrl(String page, String serviceProviderCode, String clientId, String redirectUri, String inAppYn, String userLocale, String state) {
        // appendQueryParameter encodes each value, so a redirect URI containing ":" or "/" arrives
        // intact; for example, page "join" yields the base URL followed by
        // "/oauth2.0/join?response_type=code&serviceProviderCode=…".
        return Uri.parse(PAYCO_SERVER_BASE_URL + buildPath("oauth2.0", page)).buildUpon()
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("serviceProviderCode", serviceProviderCode)
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("redirect_uri", redirectUri)
                .appendQueryParameter("inAppYn", inAppYn)
                .appendQueryParameter("userLocale", userLocale)
                .appendQueryParameter("state", state)
                .build();
    }
}
