/*
 * Holds the signed-in user's state in static fields: access token, expiry, member id, terms
 * version and extra info. The fields sit behind a lazily created singleton, and every field except
 * the expiry is mirrored into UserPreference so it survives restarts. init reloads the persisted
 * fields and should run before isLogin or the getters are relied on. setLoginData writes a new
 * session, and deleteLoginPreference wipes both the fields and the preference store. doLogoutByApi
 * calls AuthApi.logout with the configured client credentials and the current token; on every
 * outcome except an IOException it clears local state and reports a completed logout to the
 * listener.
 */
package com.pridalio.android.paycologin.auth;

import android.content.Context;

import com.pridalio.android.paycologin.OnLogoutListener;
import com.pridalio.android.paycologin.PaycoLoginError;
import com.pridalio.android.paycologin.api.AuthApi;
import com.pridalio.android.paycologin.http.HttpExecutor;
import com.pridalio.android.paycologin.http.api.result.ApiResult;
import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.model.auth.UserLogout;
import com.pridalio.android.paycologin.preference.UserPreference;
import com.pridalio.android.paycologin.util.PaycoLoginLoggerUtils;
import com.pridalio.android.paycologin.util.StringUtils;
import com.pridalio.android.paycologin.util.UiThreadHelper;

import java.io.IOException;

import org.json.JSONObject;

/**
 * PaycoLoginInstance는 PAYCO로그인 모바일 앱 SDK 의 메인 로직 클래스입니다.
 * PaycoLoginInstance는 Singeton패턴을 따릅니다.
 *
 */
public class PaycoLoginInstance {
    private final static String TAG = PaycoLoginInstance.class.getSimpleName();

    /**
     * Volatile so that the unsynchronized read in getInstance sees a fully constructed instance
     * once another thread has published it.
     */
    private volatile static PaycoLoginInstance paycoLoginInstance = null;
    private static Context applicationContext = null;
    /**
     * These fields are static, so every caller of getInstance shares them process-wide; an empty
     * string or 0 means signed out, matching what deleteLoginPreference resets them to.
     */
    private static String accessToken = "";
    /**
     * Kept only in memory: setExpiresIn does not persist it and init does not restore it, so after
     * init it keeps its current value (0 on a fresh process) until setLoginData runs.
     */
    private static long expiresIn = 0;
    private static String id = ""; // 회원 고유번호
    private static String version = ""; // 약관버전
    private static String extraInfo = ""; // 추가적인 데이터

    /**
     * PaycoAuthLoginInstance init
     *
     * @param context
     */
    public synchronized void init(Context context) {
        applicationContext = context;
        // Restores the persisted session fields; a token saved before a restart makes isLogin true
        // again if an id was saved too.
        accessToken = UserPreference.get().getAccessToken();
        id = UserPreference.get().getId();
        version = UserPreference.get().getVersion();
        extraInfo = UserPreference.get().getExtraInfo();
    }

    /**
     * Double-Check Locking패턴을적용한 getInstance();
     *
     * @return PaycoLoginInstance
     */
    public static PaycoLoginInstance getInstance() {
        // The first check skips locking once the instance exists, and the second check inside the
        // lock stops two threads that both saw null from creating two instances.
        if (paycoLoginInstance == null) {
            synchronized (PaycoLoginInstance.class) {
                if (paycoLoginInstance == null) {
                    paycoLoginInstance = new PaycoLoginInstance();
                }
            }
        }
        return paycoLoginInstance;
    }

    public Context getAppContext() {
        return applicationContext;
    }

    /**
     * 로그인 시 사용된 각종 파라미터를 설정합니다.
     *
     * @param accessToken
     * @param expiresIn
     * @param id
     */
    void setLoginData(String accessToken, long expiresIn, String id) {
        setAccessToken(accessToken);
        setExpiresIn(expiresIn);
        setId(id);
        // The terms version is not taken from the caller; every login records the fixed value
        // "1.5.5".
        setVersion("1.5.5");
    }

    //------------------------------------------------------------------------
    // Login access token
    //------------------------------------------------------------------------

    public String getAccessToken() {
        return accessToken;
    }

    void setAccessToken(String accessToken) {
        // Updates the static field and writes through to UserPreference so that init can reload it
        // later.
        this.accessToken = accessToken;
        UserPreference.get().setAccessToken(accessToken);
    }

    //------------------------------------------------------------------------
    // Login access token expired time
    //------------------------------------------------------------------------
    long getExpiresIn() {
        return expiresIn;
    }

    void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    //------------------------------------------------------------------------
    // user id
    //------------------------------------------------------------------------
    String getId() {
        return id;
    }

    void setId(String id) {
        this.id = id;
        UserPreference.get().setId(id);
    }

    //------------------------------------------------------------------------
    // version
    //------------------------------------------------------------------------
    public String getVersion() {
        return version;
    }

    void setVersion(String version) {
        this.version = version;
        UserPreference.get().setVersion(version);
    }

    //------------------------------------------------------------------------
    // Service Extra (Params ID에 대한 매핑정보)
    //------------------------------------------------------------------------
    String getExtraInfo() {
        return extraInfo;
    }

    void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        UserPreference.get().setExtraInfo(extraInfo);
    }

    /**
     * 로그인 상태 확인하는 메소드 입니다.
     *
     * @return 로그인 상태 boolean
     */
    protected boolean isLogin() {
        // Logged in only when both the token and the id are non-blank; a token with a blank id
        // counts as logged out.
        if (!StringUtils.isNotBlank(getAccessToken()) || !StringUtils.isNotBlank(getId())) {
            return false;
        }
        return true;
    }

    /**
     * PAYCO로그인 모바일 앱 SDK의 내부에서 사용하는 preference 값들을 초기화합니다.
     */
    void deleteLoginPreference() {
        // Resets the in-memory fields as well as the store, so getters return empty values at once
        // without another init.
        accessToken = "";
        expiresIn = 0;
        id = "";
        version = "";
        extraInfo = "";

        UserPreference.get().clear();
    }

    /**
     * PAYCO로그인 모바일 앱 SDK의 내부에서 사용하는 preference값들을 초기화와 함께 서버측으로 로그아웃 요청을 보냅니다
     *
     * @param onLogoutListener 로그아웃이 끝난 이후 호출되는 리스너
     */
    void doLogoutByApi(final OnLogoutListener onLogoutListener) {
        // Without a client id, secret or token there is no request to send, so local state is
        // cleared and logout is reported directly; this listener call runs on the calling thread,
        // while the asynchronous paths below post to the UI thread.
        if (StringUtils.isBlank(PaycoLoginConfig.getClientId()) || StringUtils.isBlank(PaycoLoginConfig.getClientSecret())
                || StringUtils.isBlank(getAccessToken())) {
            // Logs only whether the secret and token are blank, never their values; only the
            // client id is printed as is.
            Logger.e(
                    TAG, "[doLogoutByApi()]AuthApi.logout() API params blank error:clientId="
                            + (StringUtils.isBlank(PaycoLoginConfig.getClientId()) ? "blank" : PaycoLoginConfig.getClientId()) + "|clientSecret="
                            + (StringUtils.isBlank(PaycoLoginConfig.getClientSecret()) ? "blank" : "not blank") + "|accessToken="
                            + (StringUtils.isBlank(getAccessToken()) ? "blank" : "not blank")
            );

            deleteLoginPreference();
            onLogoutListener.onLogout();

            return;
        }

        AuthApi.logout(PaycoLoginConfig.getClientId(), PaycoLoginConfig.getClientSecret(), getAccessToken(), new HttpExecutor.OnResponseListener<JSONObject>() {
            @Override
            public void onSuccess(ApiResult<JSONObject> apiResult) {
                try {
                    UserLogout userLogout = new UserLogout(apiResult.getData());

                    // A failed result or a login status other than RETURN_CODE_SUCCESS is only
                    // logged; local state is still cleared below, so the user ends up logged out
                    // either way.
                    if (!userLogout.isSuccess() || !userLogout.getUserLogoutReturnData().getLoginStatus().equals(PaycoLoginConstants.RETURN_CODE_SUCCESS)) {
                        PaycoLoginLoggerUtils.printError(TAG, apiResult.getData(),
                                "MemberApi.setOnetimeCodeByToken() API call not success:"
                                        + "clientId=" + PaycoLoginConfig.getClientId()
                                        + "|accessToken=" + (StringUtils.isBlank(getAccessToken()) ? "blank" : "not blank")
                                        + "|response=");
                    }

                    deleteLoginPreference();
                    callLogoutSuccessListenerOnUiThread(onLogoutListener);
                } catch (Exception e) {
                    // A response that cannot be parsed takes the same path: log, clear local
                    // state, report logout.
                    Logger.e(TAG, e.getMessage(), e);

                    deleteLoginPreference();
                    callLogoutSuccessListenerOnUiThread(onLogoutListener);
                }
            }

            @Override
            public void onFailure(final Exception exception) {
                // An IOException is the only case reported through onFail, and it leaves the
                // stored token and id in place, so the user stays logged in and the logout can be
                // tried again.
                if (exception instanceof IOException) {
                    UiThreadHelper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onLogoutListener.onFail(new PaycoLoginError(exception.getLocalizedMessage()));
                        }
                    });
                } else {
                    // Any other failure is treated as a completed logout.
                    Logger.e(TAG, "AuthApi.logout() API call onFailure(): " + exception.getLocalizedMessage());

                    deleteLoginPreference();
                    callLogoutSuccessListenerOnUiThread(onLogoutListener);
                }
            }
        });
    }

    private void callLogoutSuccessListenerOnUiThread(final OnLogoutListener onLogoutListener) {
        // Posts the callback through UiThreadHelper so that listener code runs on the UI thread,
        // whichever thread invoked the HTTP callback.
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onLogoutListener.onLogout();
            }
        });
    }
}
