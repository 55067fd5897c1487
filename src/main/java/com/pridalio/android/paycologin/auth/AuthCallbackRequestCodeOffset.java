package com.pridalio.android.paycologin.auth;

/**
 * 인증 화면을 띄울 때 쓰는 requestCode (서비스 앱의 requestCode 와 겹치지 않게 offset 을 더한다).
 */
public enum AuthCallbackRequestCodeOffset {
    LOGIN(1),
    JOIN(2),
    AGREEMENT(3);

    private static final int OFFSET = 0x5A00;

    private final int code;

    AuthCallbackRequestCodeOffset(int code) {
        this.code = code;
    }

    public int toRequestCode() {
        return OFFSET + code;
    }
}
