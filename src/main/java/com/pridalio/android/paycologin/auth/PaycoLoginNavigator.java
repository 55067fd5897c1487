/*
 * Opens PaycoLoginAuthWebViewActivity for login, sign-up or terms agreement. Each method tags the
 * intent with an AuthActionType under PARAM_AUTH_ACTION_TYPE. It then starts the activity for a
 * result with a request code from AuthCallbackRequestCodeOffset, so the caller's onActivityResult
 * can tell which flow finished by that code.
 */
package com.pridalio.android.paycologin.auth;

import android.app.Activity;
import android.content.Intent;

import com.pridalio.android.paycologin.model.user.ProvisionTokenInfo;

public class PaycoLoginNavigator {

    private static final String TAG = PaycoLoginNavigator.class.getSimpleName();

    /**
     * WebView 로그인 페이지 실행
     *
     * @param activity 로그인 결과를 전달받을 activity
     */
    protected static void goWebViewLogin(Activity activity) {

        Intent intent = new Intent(activity, PaycoLoginAuthWebViewActivity.class);
        intent.putExtra(PaycoLoginConstants.PARAM_AUTH_ACTION_TYPE, AuthActionType.LOGIN);
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an already running instance of the WebView
        // activity to the top of the task instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // The outcome returns to the given activity's onActivityResult with the LOGIN request
        // code.
        activity.startActivityForResult(intent, AuthCallbackRequestCodeOffset.LOGIN.toRequestCode());
    }

    /**
     * WebView 회원가입 페이지 실행
     *
     * @param activity 회원가입 결과를 전달받을 activity
     */
    protected static void goWebViewJoin(Activity activity) {
        Intent intent = new Intent(activity, PaycoLoginAuthWebViewActivity.class);
        intent.putExtra(PaycoLoginConstants.PARAM_AUTH_ACTION_TYPE, AuthActionType.JOIN);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        activity.startActivityForResult(intent, AuthCallbackRequestCodeOffset.JOIN.toRequestCode());
    }

    /**
     * WebView 약관동의 페이지 실행
     *
     * @param activity      약관동의 결과를 전달받을 activity
     * @param shareTokenKey provision token info
     */
    protected static void goWebViewAgreement(Activity activity, ProvisionTokenInfo shareTokenKey) {
        Intent intent = new Intent(activity, PaycoLoginAuthWebViewActivity.class);
        intent.putExtra(PaycoLoginConstants.PARAM_AUTH_ACTION_TYPE, AuthActionType.SERVICE_AGREEMENT);
        // The provision token travels as an intent extra, and putExtra accepts an object only if
        // it is Serializable or Parcelable.
        intent.putExtra(PaycoLoginConstants.PARAM_PROVISION_TOKEN_INFO_OBJECT, shareTokenKey);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        activity.startActivityForResult(intent, AuthCallbackRequestCodeOffset.AGREEMENT.toRequestCode());
    }
}
