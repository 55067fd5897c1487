/*
 * Carries one failure message, fixed at construction, to the onFail method of login and logout
 * listeners.
 */
package com.pridalio.android.paycologin;

/**
 * 로그인/로그아웃 실패 정보.
 */
public class PaycoLoginError {
    private final String errorMessage;

    public PaycoLoginError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
