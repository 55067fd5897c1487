/*
 * Debug-only logging wrappers that prefix each message with the calling file, method and line;
 * nothing is logged unless BaseApplication.DEBUG is true.
 */
package com.jallatix.android.app.calendar.common.util;

import android.util.Log;

import com.jallatix.android.app.calendar.BaseApplication;

/**
 * @ClassName : Dlog
 * @Description : 디버그 빌드에서만 남기는 로그 (호출한 파일, 메소드, 줄 번호를 붙인다)
 */
public class Dlog {

	static final String TAG = "JallatixCalendar";

	public static void e(String message) {
		if (BaseApplication.DEBUG) Log.e(TAG, buildLogMsg(message));
	}

	public static void i(String message) {
		if (BaseApplication.DEBUG) Log.i(TAG, buildLogMsg(message));
	}

	public static void d(String message) {
		if (BaseApplication.DEBUG) Log.d(TAG, buildLogMsg(message));
	}

	public static void v(String message) {
		if (BaseApplication.DEBUG) Log.v(TAG, buildLogMsg(message));
	}

	private static String buildLogMsg(String message) {
		// A fixed stack depth that points at the caller of e, i, d or v only while buildLogMsg is
		// called directly from those methods; an extra wrapper layer shifts the reported frame.
		StackTraceElement ste = Thread.currentThread().getStackTrace()[4];
		return "[" + ste.getFileName().replace(".java", "") + "::" + ste.getMethodName() + "(" + ste.getLineNumber() + ")]" + message;
	}
}
