package com.pridalio.android.paycologin.util;

/**
 * PAYCO 인증 문자 도우미.
 */
public class PaycoLoginUtils {

    /**
     * PAYCO 인증번호(숫자 6자리)인지
     */
    public static boolean checkPhoneSmsAuthNumber(String authNumber) {
        return authNumber != null && authNumber.matches("\\d{6}");
    }
}
