package com.pridalio.android.paycologin.auth;

import android.content.Intent;
import android.os.Bundle;

import com.pridalio.android.paycologin.api.AuthApi;
import com.pridalio.android.paycologin.base.BaseActivity;
import com.pridalio.android.paycologin.http.HttpExecutor;
import com.pridalio.android.paycologin.http.api.result.ApiResult;
import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.model.auth.UserToken;
import com.pridalio.android.paycologin.util.AidUtils;
import com.pridalio.android.paycologin.util.AuthStateUtils;
import com.pridalio.android.paycologin.util.PaycoLoginLoggerUtils;
import com.pridalio.android.paycologin.util.ProgressDialogHelper;
import com.pridalio.android.paycologin.util.StringUtils;

import java.io.IOException;

import org.json.JSONObject;

/**
 * 로그인/회원가입/개인정보제공동의의 Authorization Code를  받을 시 공통적처리작업을 담당하는 Activity.
 *
 */
public class AuthBaseActivity extends BaseActivity {

    /** Log Tag. */
    private static final String TAG = AuthBaseActivity.class.getSimpleName();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * AccessToken을 받는 네트워크 호출 시작. Intent의 AuthState와 응답된 state가 일치하는 경우에만 유효한 응답 처리를 함.
     * @param authorizationCode 발급된 Authorization Code
     * @param byLoginOption 로그인 시 선택된 option 정보(extraInfo)
     * @param resultCodeError 실패 시 설정할 resultCode
     * @param resultCodeSuccess 성공 시 설정할 resultCode
     * @param authActionType 인증 액션 타입
     */
    public void getUserTokenInfos(String authorizationCode, String byLoginOption, final int resultCodeError, final int resultCodeSuccess, final AuthActionType authActionType) {
        // default network API call

        ProgressDialogHelper.showProcessingDialog(this);

        // A fresh state is generated for each request and kept in this closure. Only a response
        // echoing the same value is accepted, which ties the tokens to this request.
        final String authState = AuthStateUtils.generateAuthState();
        AuthApi.getUserTokenInfos(authorizationCode, authState, new HttpExecutor.OnResponseListener<JSONObject>() {
            @Override
            public void onSuccess(ApiResult<JSONObject> result) {

                try {
                    // 1. 응답받은 state를 검증하여 유효한 유저토큰정보 응답 확인
                    JSONObject data = result.getData();
                    // Each rejection below hides the dialog first. resetLoginData then clears
                    // stored login data and finishes with resultCodeError.
                    if(null == data) {
                        ProgressDialogHelper.hideProcessingDialog();
                        PaycoLoginLoggerUtils.printError(TAG, result.getData(), "AuthApi.getUserTokenInfos() API call not success:");
                        resetLoginData(resultCodeError);
                        return;
                    }

                    // getString throws when "state" is absent. That JSONException is caught below
                    // and handled like any other failure.
                    String responseState = data.getString("state");
                    // A blank or mismatched state rejects the response before any token is stored.
                    if (StringUtils.isBlank(responseState) || !responseState.equals(authState)) {
                        ProgressDialogHelper.hideProcessingDialog();
                        PaycoLoginLoggerUtils.printError(TAG, result.getData(), "AuthState does not match.");
                        resetLoginData(resultCodeError);
                        return;
                    }

                    UserToken userToken = new UserToken(result.getData());
                    // A response without an access token counts as a failure even when the state
                    // matched.
                    if (StringUtils.isBlank(userToken.getAccessToken())) {
                        ProgressDialogHelper.hideProcessingDialog();
                        PaycoLoginLoggerUtils.printError(TAG, result.getData(), "AuthApi.getUserTokenInfos() API call not success:");
                        resetLoginData(resultCodeError);
                        return;
                    }

                    // 3. 유효한 유저토큰정보를 응답한 경우의 처리: 로그인 정보 저장
                    PaycoLoginInstance.getInstance()
                            .setLoginData(userToken.getAccessToken(), userToken.getExpiresIn(), userToken.getDisplayId());

                    /**
                     * 1.2. 로그인 시 선택된 option을 extraInfo로 저장.
                     */
                    PaycoLoginInstance.getInstance().setExtraInfo(byLoginOption);

                    // LogFinder sendLog
                    AidUtils.sendLogAid(AuthBaseActivity.this);

                    /**
                     * 4. 응답성공(로그인/회원가입/개인정보제공동의) 후처리
                     */
                    Intent intent = new Intent();
                    // Only the refresh token goes back to the caller in the result Intent. The
                    // access token is kept in PaycoLoginInstance.
                    intent.putExtra("refresh_token", userToken.getRefreshToken());
                    doPostActions(resultCodeSuccess, intent);
                } catch(Exception e) {
                    // Any exception, including one thrown after login data was saved, ends in the
                    // same reset with resultCodeError.
                    Logger.e(TAG, e.getMessage(), e);

                    ProgressDialogHelper.hideProcessingDialog();
                    resetLoginData(resultCodeError);
                }
            }

            @Override
            public void onFailure(Exception e) {
                ProgressDialogHelper.hideProcessingDialog();

                // 1. IOException && NOT Connected: Do not check Error-Code.
                // IOException: 이전 요청에 대한 응답을 기다리지 못하고 timeout되었거나
                // 단말의 네트워크 이동과 같은 상태변화로 Connection이 close되었거나
                // 세션이 재활용되었거나 기타 사유
                if(e instanceof IOException && !isDataConnected()) {
                    // With no data connection, only a message is shown. Stored login data is kept
                    // and the activity stays open.
                    showMsgNetworkAvailableOnUiThread();
                } else { // 2. IOException (In case data is 'Connected' OR Other Exception cases): 로그 기록 후 로그인 정보 초기화
                    Logger.e(TAG, "AuthApi.getUserTokenInfos() API call onFailure():" + e.getLocalizedMessage());
                    // Any other failure, including an IOException while still connected, clears
                    // login data and finishes with resultCodeError.
                    resetLoginData(resultCodeError);
                }
            }
        });
    }

    /**
     * Custom 인증응답후처리.
     * @param resultCode Success/Failure 등의 resultCode
     * @param data 각종 Data
     */
    public void doPostActions(int resultCode, Intent data) {
        ProgressDialogHelper.hideProcessingDialog();
        // Both overloads end the activity. With a null Intent the caller receives no extras.
        setResult(resultCode, data);
        finish();
    }

    /**
     * Custom 인증응답후처리.
     * @param resultCode Success/Failure 등의 resultCode
     */
    public void doPostActions(int resultCode) {
        doPostActions(resultCode, null);
    }

    /**
     * 인증관련 Preference 초기화.
     * 유효하지 않거나 오류에 의한 인증 결과의 경우 관련 정보를 reset 처리
     * @param resultCode 호출된 결과 코드
     */
    private void resetLoginData(int resultCode) {
        // Clearing before finishing means a rejected or failed exchange leaves no partial login
        // data behind.
        PaycoLoginInstance.getInstance().deleteLoginPreference();

        doPostActions(resultCode);
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Hides the dialog if the activity is destroyed while a request is still pending.
    	ProgressDialogHelper.hideProcessingDialog();
    }
}
