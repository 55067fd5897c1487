/*
 * Shared base for SDK screens that checks data connectivity and shows a localized "network not
 * available" toast, which is marshalled onto the UI thread so it can be requested from any thread.
 */
package com.pridalio.android.paycologin.base;

import android.app.Activity;

import com.pridalio.android.paycologin.R;
import com.pridalio.android.paycologin.auth.PaycoLoginConfig;
import com.pridalio.android.paycologin.util.AuthLocaleUtils;
import com.pridalio.android.paycologin.util.NetworkStateUtils;
import com.pridalio.android.paycologin.widget.PaycoLoginToast;

/**
 * SDK 화면들의 공통 Activity.
 */
public class BaseActivity extends Activity {

    /**
     * 데이터 네트워크 연결 여부
     */
    public boolean isDataConnected() {
        // Passes this Activity as the Context to the utility.
        return NetworkStateUtils.isDataConnected(this);
    }

    /**
     * 네트워크 연결 안내 (어느 스레드에서 불러도 UI 스레드에서 표시)
     */
    public void showMsgNetworkAvailableOnUiThread() {
        // runOnUiThread runs immediately when already on the UI thread and otherwise posts the
        // Runnable.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Text is resolved for the language type set in PaycoLoginConfig.
                PaycoLoginToast.makeText(BaseActivity.this, AuthLocaleUtils.getStringLocaleLang(BaseActivity.this,
                        PaycoLoginConfig.getLangType(), R.string.com_pridalio_android_paycologin_network_state_not_available)).show();
            }
        });
    }
}
