/*
 * Static wrapper over android.util.Log. Each call writes two entries under a combined tag: a
 * separator line, then the message prefixed with its level name.
 */
package com.pridalio.android.paycologin.log;

import android.util.Log;

import com.pridalio.android.paycologin.auth.PaycoLoginConfig;

public class Logger {

    public static String TAG = "PaycoLoginSDK";
    /**
     * Read once when the class is initialized; afterwards it only changes if code assigns it
     * directly.
     */
    public static boolean DEBUG = PaycoLoginConfig.isDebugEnable();

    /**
     * Example: with TAG "PaycoLoginSDK" and customTag "Net", the tag becomes
     * "[PaycoLoginSDK:Net]".
     */
    private static String getTagName(String customTag) {
        return String.format("[%s:%s]", TAG, customTag);
    }

    public static void d(String tag, String comment) {
        // Only debug output is gated by DEBUG; info, warning and error calls always log.
        if (DEBUG) {
            Log.d(getTagName(tag), "-------------------");
            // Example: d("Net", "hi") with DEBUG true logs "-------------------" then "DEBUG:hi",
            // both under "[PaycoLoginSDK:Net]".
            Log.d(getTagName(tag), LogType.DEBUG + ":" + comment);
        }
    }

    public static void i(String tag, String comment) {
        Log.i(getTagName(tag), "-------------------");
        Log.i(getTagName(tag), LogType.INFO + ":" + comment);
    }

    public static void w(String tag, String comment) {
        Log.w(getTagName(tag), "-------------------");
        Log.w(getTagName(tag), LogType.WARNING + ":" + comment);
    }

    public static void e(String tag, String comment) {
        Log.e(getTagName(tag), "-------------------");
        Log.e(getTagName(tag), LogType.ERROR + ":" + comment);
    }

    public static void e(String tag, String comment, Throwable tr) {
        Log.e(getTagName(tag), "-------------------");
        Log.e(getTagName(tag), LogType.ERROR + ":" + comment, tr);
    }

    public static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    public enum LogType {
        DEBUG,
        INFO,
        WARNING,
        ERROR
    }

}
