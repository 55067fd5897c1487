/*
 * Logs an error as the message followed directly, with no separator, by the JSON text of data;
 * when data is null, only the message is logged.
 */
package com.pridalio.android.paycologin.util;

import com.pridalio.android.paycologin.log.Logger;

import org.json.JSONObject;

/**
 * API 오류 로그.
 */
public class PaycoLoginLoggerUtils {

    public static void printError(String tag, JSONObject data, String message) {
        Logger.e(tag, message + (data == null ? "" : data.toString()));
    }
}
