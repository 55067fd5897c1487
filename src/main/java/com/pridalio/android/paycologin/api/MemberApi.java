package com.pridalio.android.paycologin.api;

import com.google.gson.JsonObject;
import com.pridalio.android.paycologin.auth.PaycoLoginConfig;
import com.pridalio.android.paycologin.auth.PaycoLoginConstants;
import com.pridalio.android.paycologin.auth.PaycoLoginInstance;
import com.pridalio.android.paycologin.env.UrlManager;
import com.pridalio.android.paycologin.http.HttpExecutor;
import com.pridalio.android.paycologin.http.PaycoApiExecutor;
import com.pridalio.android.paycologin.http.request.DefaultHttpRequest;
import com.pridalio.android.paycologin.http.response.factory.JsonHttpResponseFactory;
import com.pridalio.android.paycologin.http.response.factory.StringHttpResponseFactory;
import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.util.AppInfoUtils;
import com.pridalio.android.paycologin.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 사용자 멤버 관련 API
 *
 */
public class MemberApi {
    /** 디버깅용 태그. */
    private static final String TAG = MemberApi.class.getSimpleName();
    /**
     * 일회용 토큰코드를 받는 API
     * @param serviceProviderCode 서비스 제공자 코드
     * @param targetClientId 제 3자 Client ID
     * @param onetimeCode 일회용 토큰코드
     * @param isProvision 서비스 제공자가 제 3자에게 개인정보 제공 동의를 받았는지 여부
     * @param listener 일회용 토큰코드를 받는 API 호출 결과 담당 Listener
     */
    public static void getTokenByOnetimeCode(String serviceProviderCode, String targetClientId, String onetimeCode, boolean isProvision, final HttpExecutor.OnResponseListener<JSONObject> listener) {
        // JSONException is checked here. It can come from building the body or from re-parsing the
        // provision JSON, and it is reported through listener.onFailure.
        try {
            // The body is sent as JSON, as the Content-Type says. Version and clientIp are added
            // on every call.
            DefaultHttpRequest.Builder builder = new DefaultHttpRequest.Builder("POST")
                    .path(UrlManager.buildPath("payco", "member", "getTokenByOnetimeCode.json"))
                    .addBody("serviceProviderCode", serviceProviderCode) // Required
                    .addBody("version", PaycoLoginConstants.MEMBER_SERVER_API_VERSION)
                    .addBody("onetimeCode", onetimeCode) // Required
                    .addBody("targetClientId", targetClientId)
                    .addBody("clientIp", AppInfoUtils.getIpAddress())
                    .addHeader("Content-Type", "application/json");


            // Optional : 제 3자가 제시한 약관이 있는 경우 개인정보 제공 동의서 형태로 전송, 그렇지 않은 경우 약관 자체를 전송
            JsonObject privacyProvision = JsonUtils.getProvisionByJson();

            // With no provision document, neither "provision" nor "terms" is sent. When consent
            // was already obtained (isProvision), the document goes under "provision". Otherwise
            // it goes under "terms".
            if (privacyProvision != null) {
                if (isProvision) {
                    // Converts the Gson JsonObject into an org.json JSONObject through its JSON
                    // text. A parse failure lands in the catch below.
                    builder.addBody("provision", new JSONObject(privacyProvision.toString()));
                } else {
                    builder.addBody("terms", new JSONObject(privacyProvision.toString()));
                }
            }

            // Member APIs go through the API gateway base URL rather than the PAYCO server base
            // URL.
            new PaycoApiExecutor(UrlManager.getApiGatewayBaseUrl())
                    .executeAsync(builder.build(), null, new JsonHttpResponseFactory(), listener);
        } catch(JSONException e) {
            e.printStackTrace();
            listener.onFailure(e);
        }
    }

    /**
     * 접근토큰 값으로 각종 토큰 값을 가져오는 API
     * @param accessToken 접근토큰
     * @param listener 접근토큰 값으로 각종 토큰 값 가져오기 API 호출 결과 담당 Listener
     */
    public static void getUserTokenInfosByToken(String accessToken, final HttpExecutor.OnResponseListener<JSONObject> listener) {

        // All parameters travel in the query string. informationYn "Y" asks for user information
        // along with the token data.
        DefaultHttpRequest request = new DefaultHttpRequest.Builder("POST")
                .path(UrlManager.buildPath("payco", "member", "getTokenInformationByToken.json"))
                .addQueryParameter("serviceProviderCode", PaycoLoginConfig.getServiceProviderCode()) // Required
                .addQueryParameter("version", PaycoLoginConstants.MEMBER_SERVER_API_VERSION)
                .addQueryParameter("client_id", PaycoLoginConfig.getClientId()) // Required
                .addQueryParameter("access_token", accessToken) // Required
                .addQueryParameter("informationYn", "Y") // 사용자 정보 요청
                .build();

        new PaycoApiExecutor(UrlManager.getApiGatewayBaseUrl())
                .executeAsync(request, null, new JsonHttpResponseFactory(), listener);
    }

    /**
     * 로그파인더의 AID값을 로그로 보냄.
     * @param aid 로그파인더 AID값
     * @param listener 로그 전송후 로그파인더로부터 받는 listener
     */
    public static void sendLogAid(String aid, final HttpExecutor.OnResponseListener<String> listener) {

        // The access token is read from PaycoLoginInstance when this is called, so it reflects
        // whatever login data is stored at that moment. The token and client ID travel as headers,
        // while sid and aid go in the query.
        DefaultHttpRequest request = new DefaultHttpRequest.Builder("GET")
                .path(UrlManager.buildPath("payco", "member", "exid"))
                .addHeader("access_token", PaycoLoginInstance.getInstance().getAccessToken()) // Required
                .addHeader("client_id", PaycoLoginConfig.getClientId()) // Required
                .addQueryParameter("sid", PaycoLoginConstants.AID_SID)
                .addQueryParameter("aid", aid)
                .addQueryParameter("toast_bid", "donotsetcookie")
                .build();

        // The response is handed to the listener as plain text, not JSON.
        new PaycoApiExecutor(UrlManager.getApiGatewayBaseUrl())
                .executeAsync(request, null, new StringHttpResponseFactory(), listener);
    }

    /**
     * 3rd party 계정 유무를 체크하는 API.
     * @param serviceProviderCode  서비스 제공자 코드
     * @param serviceClientId 서비스 제공자 Client ID
     * @param listener 콜백 Listener
     */
    public static void getThirdPartyYn(final String serviceProviderCode, final String serviceClientId, final HttpExecutor.OnResponseListener<JSONObject> listener) {

        try {
            // The body is JSON and carries the default API User-Agent from AppInfoUtils.
            DefaultHttpRequest request = new DefaultHttpRequest.Builder("POST")
                    .path(UrlManager.buildPath("payco", "member", "getThirdPartyYn.json"))
                    .addBody("serviceProviderCode", serviceProviderCode)
                    .addBody("serviceClientId", serviceClientId)
                    .addHeader("Content-Type", "application/json")
                    .addHeader("User-Agent", AppInfoUtils.getDefaultApiUserAgent())
                    .build();

            new PaycoApiExecutor(UrlManager.getApiGatewayBaseUrl())
                    .executeAsync(request, null, new JsonHttpResponseFactory(), listener);
        } catch (JSONException je) {
            Logger.e(TAG, je.getMessage());
        }
    }
}
