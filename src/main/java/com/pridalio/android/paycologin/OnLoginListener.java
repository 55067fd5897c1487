package com.pridalio.android.paycologin;

/**
 * 로그인(회원가입) 결과를 받는 리스너. UI 스레드에서 호출된다.
 */
public interface OnLoginListener {
    /**
     * @param accessToken 발급된 접근토큰
     */
    void onLogin(String accessToken);

    void onCancel();

    void onFail(PaycoLoginError error);
}
