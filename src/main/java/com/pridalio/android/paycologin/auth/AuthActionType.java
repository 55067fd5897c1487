package com.pridalio.android.paycologin.auth;

/**
 * 인증 관련 액션 타입.
 *
 */
public enum AuthActionType {
    /**
     * Passed to AuthBaseActivity.getUserTokenInfos to tell which flow issued the code.
     */
    LOGIN, // 로그인 API 호출 액션(Login button, API)
    JOIN, // 회원가입 API호출 액션
    SERVICE_AGREEMENT; // 개인정보제공 동의 액션
}
