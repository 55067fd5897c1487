/*
 * Reads the device's Settings.Secure ANDROID_ID and, if it is not blank, sends it through
 * MemberApi.sendLogAid. The outcome only reaches the log (the returned data on success, the
 * exception message on failure), so the caller gets nothing back.
 */
package com.pridalio.android.paycologin.util;

import android.content.Context;
import android.provider.Settings;

import com.pridalio.android.paycologin.api.MemberApi;
import com.pridalio.android.paycologin.http.HttpExecutor;
import com.pridalio.android.paycologin.http.api.result.ApiResult;
import com.pridalio.android.paycologin.log.Logger;

/**
 * 로그인한 단말의 AID(단말 식별값)를 로그파인더에 보낸다.
 */
public class AidUtils {
    private static final String TAG = AidUtils.class.getSimpleName();

    public static void sendLogAid(Context context) {
        String aid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or whitespace-only id ends the call without any request.
        if (StringUtils.isBlank(aid)) {
            return;
        }
        MemberApi.sendLogAid(aid, new HttpExecutor.OnResponseListener<String>() {
            @Override
            public void onSuccess(ApiResult<String> result) {
                Logger.d(TAG, "sendLogAid : " + result.getData());
            }

            @Override
            public void onFailure(Exception exception) {
                Logger.e(TAG, "sendLogAid fail : " + exception.getLocalizedMessage());
            }
        });
    }
}
