/*
 * Public entry point of the login SDK, used through one shared instance. init stores the settings
 * in PaycoLoginConfig and starts PaycoLoginInstance with the application context. login and join
 * remember the caller's listener and open a web login or join screen through PaycoLoginNavigator.
 * The host Activity must then pass its onActivityResult calls to this class, which maps the result
 * code to onLogin, onFail or onCancel. Login status, the access token and logout are delegated to
 * PaycoLoginInstance, and requestMemberProfile calls the API gateway with the stored token.
 */
package com.pridalio.android.paycologin.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pridalio.android.paycologin.OnLoginListener;
import com.pridalio.android.paycologin.OnLogoutListener;
import com.pridalio.android.paycologin.PaycoLoginError;
import com.pridalio.android.paycologin.env.UrlManager;
import com.pridalio.android.paycologin.http.HttpExecutor;
import com.pridalio.android.paycologin.http.PaycoApiExecutor;
import com.pridalio.android.paycologin.http.PaycoResponseParsers;
import com.pridalio.android.paycologin.http.request.DefaultHttpRequest;
import com.pridalio.android.paycologin.http.response.factory.PaycoHttpResponseFactory;
import com.pridalio.android.paycologin.model.user.PaycoMemberProfile;

/**
 * PAYCO로그인 모바일 앱 SDK 의 공개 진입점: 초기화, 로그인, 회원가입, 회원 정보, 로그아웃.
 */
public class PaycoLoginManager {
    private static final PaycoLoginManager instance = new PaycoLoginManager();

    /**
     * Only one pending listener is kept, so a second login or join before the first result arrives
     * replaces it, and that result goes to the newer listener.
     */
    private OnLoginListener onLoginListener;

    public static PaycoLoginManager getInstance() {
        return instance;
    }

    /**
     * SDK 초기화 (Application.onCreate 에서 호출)
     */
    public void init(Context context, String serviceProviderCode, String clientId, String clientSecret, String appName) {
        PaycoLoginConfig.init(serviceProviderCode, clientId, clientSecret, appName);
        // Only the application context is passed on, not the caller's Activity.
        PaycoLoginInstance.getInstance().init(context.getApplicationContext());
    }

    /**
     * PAYCO 로그인 화면 실행. 결과는 activity 의 onActivityResult 에서 {@link #onActivityResult} 로 넘긴다.
     */
    public void login(Activity activity, OnLoginListener listener) {
        onLoginListener = listener;
        // The listener is stored before navigating because the outcome arrives later through
        // onActivityResult.
        PaycoLoginNavigator.goWebViewLogin(activity);
    }

    /**
     * PAYCO 회원가입 화면 실행. 가입을 마치면 로그인된 상태로 listener 에 전달된다.
     */
    public void join(Activity activity, OnLoginListener listener) {
        onLoginListener = listener;
        PaycoLoginNavigator.goWebViewJoin(activity);
    }

    /**
     * 로그인/회원가입 화면의 결과 처리
     *
     * @return SDK 가 띄운 화면의 결과였으면 true
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the LOGIN and JOIN request codes are handled here; any other code, including
        // AGREEMENT, returns false so the host can handle it itself.
        if (requestCode != AuthCallbackRequestCodeOffset.LOGIN.toRequestCode()
                && requestCode != AuthCallbackRequestCodeOffset.JOIN.toRequestCode()) {
            return false;
        }
        OnLoginListener listener = onLoginListener;
        // Clearing the field first means each listener is called at most once; a repeated result
        // for the same request returns true without calling anything.
        onLoginListener = null;
        if (listener == null) {
            return true;
        }
        // RESULT_OK alone is not enough: PaycoLoginInstance must also report a login, or the
        // result matches neither fail code and ends in onCancel.
        if (resultCode == Activity.RESULT_OK && isLogin()) {
            listener.onLogin(getAccessToken());
        } else if (resultCode == AuthCallbackResultCodeOffset.LOGIN_FAIL.toResultCode()
                || resultCode == AuthCallbackResultCodeOffset.JOIN_FAIL.toResultCode()) {
            // Both fail codes produce the same message; any other result code, including
            // RESULT_CANCELED, ends in onCancel.
            listener.onFail(new PaycoLoginError("PAYCO 로그인에 실패하였습니다."));
        } else {
            listener.onCancel();
        }
        return true;
    }

    /**
     * 로그인한 회원의 정보 (listener 는 SDK 의 작업 스레드에서 호출된다)
     */
    public void requestMemberProfile(HttpExecutor.OnResponseListener<PaycoMemberProfile> listener) {
        // The client id and the current access token are sent as headers on a POST to
        // /payco/friends/find_member_v2.json, so the request depends on an earlier successful
        // login.
        DefaultHttpRequest request = new DefaultHttpRequest.Builder("POST")
                .path(UrlManager.buildPath("payco", "friends", "find_member_v2.json"))
                .addHeader("client_id", PaycoLoginConfig.getClientId())
                .addHeader("access_token", getAccessToken())
                .build();

        // Runs asynchronously; the parser and response factory passed here shape the object the
        // listener receives.
        new PaycoApiExecutor(UrlManager.getApiGatewayBaseUrl())
                .executeAsync(request, new PaycoResponseParsers.MemberProfileParser(), new PaycoHttpResponseFactory<PaycoMemberProfile>(), listener);
    }

    /**
     * 로그아웃 (서버 로그아웃 후 SDK 의 로그인 정보 삭제)
     */
    public void logout(OnLogoutListener listener) {
        PaycoLoginInstance.getInstance().doLogoutByApi(listener);
    }

    public boolean isLogin() {
        return PaycoLoginInstance.getInstance().isLogin();
    }

    public String getAccessToken() {
        return PaycoLoginInstance.getInstance().getAccessToken();
    }
}
