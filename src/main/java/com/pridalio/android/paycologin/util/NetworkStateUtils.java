/*
 * Answers whether the active network is connected. A missing ConnectivityManager or no active
 * network counts as not connected.
 */
package com.pridalio.android.paycologin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 네트워크 연결 상태.
 */
public class NetworkStateUtils {

    public static boolean isDataConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
