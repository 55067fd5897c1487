package com.pridalio.android.paycologin.auth;

/**
 * 인증 화면이 돌려주는 resultCode (성공 RESULT_OK, 취소 RESULT_CANCELED 외의 결과).
 */
public enum AuthCallbackResultCodeOffset {
    LOGIN_FAIL(1),
    JOIN_FAIL(2),
    AGREEMENT_SUCCESS(3);

    private static final int OFFSET = 0x5B00;

    private final int code;

    AuthCallbackResultCodeOffset(int code) {
        this.code = code;
    }

    public int toResultCode() {
        return OFFSET + code;
    }
}
