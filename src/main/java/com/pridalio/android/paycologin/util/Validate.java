/*
 * Guard checks that throw instead of returning: IllegalArgumentException for a null or empty
 * argument, and IllegalStateException when called on the main thread.
 */
package com.pridalio.android.paycologin.util;

import android.os.Looper;

/**
 * 인자/스레드 검사 (어기면 예외).
 */
public class Validate {

    public static void notNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void notNullOrEmpty(String str, String message) {
        // Only null and length zero fail here; a string of spaces passes, unlike with
        // StringUtils.isBlank.
        if (str == null || str.length() == 0) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void runningOnWorkerThread(String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
