package com.pridalio.android.paycologin.util;

import java.util.Locale;

/**
 * 국가번호를 붙인 휴대폰 번호.
 */
public class PhoneNumberUtils {

    /**
     * 예: (KOREA, "01012345678") → "+821012345678"
     */
    public static String withCountryCallingCode(Locale locale, String number) {
        // Only a Korean locale gets a calling code. For any other locale the digits come back
        // after "+" unchanged, e.g. (US, "555-0100") gives "+5550100".
        String countryCode = Locale.KOREA.getCountry().equals(locale.getCountry()) ? "82" : "";
        String digits = number.replaceAll("[^0-9]", "");
        if (countryCode.length() == 0 || digits.startsWith(countryCode)) {
            return "+" + digits;
        }
        // The leading trunk zero is dropped, e.g. "010-1234-5678" gives "+821012345678".
        return "+" + countryCode + (digits.startsWith("0") ? digits.substring(1) : digits);
    }
}
