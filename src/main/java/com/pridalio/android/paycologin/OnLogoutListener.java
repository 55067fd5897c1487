package com.pridalio.android.paycologin;

/**
 * 로그아웃 결과를 받는 리스너. UI 스레드에서 호출된다.
 */
public interface OnLogoutListener {
    void onLogout();

    void onFail(PaycoLoginError error);
}
