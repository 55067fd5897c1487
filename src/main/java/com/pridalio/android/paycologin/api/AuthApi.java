package com.pridalio.android.paycologin.api;

import com.pridalio.android.paycologin.auth.PaycoLoginConfig;
import com.pridalio.android.paycologin.env.UrlManager;
import com.pridalio.android.paycologin.http.HttpExecutor;
import com.pridalio.android.paycologin.http.PaycoApiExecutor;
import com.pridalio.android.paycologin.http.request.DefaultHttpRequest;
import com.pridalio.android.paycologin.http.response.factory.JsonHttpResponseFactory;

import org.json.JSONObject;

/**
 * 사용자 인증 API
 *
 */
public class AuthApi {
    /** 디버깅용 태그. */
    private static final String TAG = AuthApi.class.getSimpleName();

    /**
     * 인증 코드 값과 state 값을 이용하여 각종 토큰 값 받음
     * @param code 인증 코드
     * @param state state 값
     * @param listener 접근토큰 값 가져오기 API 호출 결과 담당 Listener
     */
    public static void getUserTokenInfos(String code, String state, final HttpExecutor.OnResponseListener<JSONObject> listener) {
        // Exchanges the authorization code for tokens. The state sent here comes back in the
        // response, and AuthBaseActivity accepts the response only when the returned "state"
        // equals this value.
        DefaultHttpRequest request = new DefaultHttpRequest.Builder("POST")
                .path(UrlManager.buildPath("oauth2.0", "token"))
                .addQueryParameter("grant_type", "authorization_code") // Required
                .addQueryParameter("client_id", PaycoLoginConfig.getClientId()) // Required
                .addQueryParameter("client_secret", PaycoLoginConfig.getClientSecret()) // Required
                .addQueryParameter("id_yn", "Y") // Optional
                .addQueryParameter("code", code) // Required
                .addQueryParameter("state", state) // Required
                .build();

        // Token calls go to the PAYCO server base URL, not the API gateway that MemberApi uses.
        // The listener receives the body parsed as JSON.
        new PaycoApiExecutor(UrlManager.getPaycoServerBaseUrl())
                .executeAsync(request, null, new JsonHttpResponseFactory(), listener);
    }

    /**
     * 로그아웃 처리 API
     *
     * @param clientId OAuth Client ID
     * @param clientSecret Client Secret
     * @param token 서비스 제공자가 발행한 Access Token
     * @param listener 로그아웃 API 호출 결과
     */
    public static void logout(String clientId, String clientSecret, String token, final HttpExecutor.OnResponseListener<JSONObject> listener) {
        // Client credentials and the access token identify the session to end on the server.
        // Nothing stored locally is cleared here.
        DefaultHttpRequest request = new DefaultHttpRequest.Builder("POST")
                .path(UrlManager.buildPath("oauth2.0", "logout"))
                .addQueryParameter("client_id", clientId) // Required
                .addQueryParameter("client_secret", clientSecret) // Required
                .addQueryParameter("token", token) // Required
                .build();

        new PaycoApiExecutor(UrlManager.getPaycoServerBaseUrl())
                .executeAsync(request, null, new JsonHttpResponseFactory(), listener);
    }
}
