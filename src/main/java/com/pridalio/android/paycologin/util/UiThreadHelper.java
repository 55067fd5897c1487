/*
 * Posts the runnable to the main looper's queue, so it runs later even when called from the main
 * thread.
 */
package com.pridalio.android.paycologin.util;

import android.os.Handler;
import android.os.Looper;

/**
 * UI 스레드에서 실행.
 */
public class UiThreadHelper {

    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
