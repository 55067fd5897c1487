/*
 * Makes a random state from 130 SecureRandom bits in base 32: at most 26 characters, fewer when
 * the leading bits are zero.
 */
package com.pridalio.android.paycologin.util;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * 인증 요청과 응답을 짝짓는 state 값.
 */
public class AuthStateUtils {
    private static final SecureRandom random = new SecureRandom();

    public static String generateAuthState() {
        return new BigInteger(130, random).toString(32);
    }
}
