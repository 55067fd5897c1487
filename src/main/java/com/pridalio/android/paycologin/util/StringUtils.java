/*
 * Null-tolerant blank checks: null, "" and whitespace-only strings (trim() cuts chars up to
 * U+0020) all count as blank.
 */
package com.pridalio.android.paycologin.util;

/**
 * 문자열 도우미 (null 허용).
 */
public class StringUtils {

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }
}
