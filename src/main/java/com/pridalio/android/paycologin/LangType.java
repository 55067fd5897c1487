package com.pridalio.android.paycologin;

/**
 * 로그인 페이지와 SDK 문구의 언어.
 */
public enum LangType {
    KOREAN("ko");

    private final String serverCode;

    LangType(String serverCode) {
        this.serverCode = serverCode;
    }

    /**
     * 로그인 페이지에 전달하는 언어 코드
     */
    public String getServerCode() {
        return serverCode;
    }
}
