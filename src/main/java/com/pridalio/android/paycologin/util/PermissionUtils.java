/*
 * Checks runtime permissions and requests only those not yet granted; Request pairs a request code
 * with the permissions to check. Below Android 6.0 (API 23) every permission counts as granted,
 * since grants there happen at install.
 */
package com.pridalio.android.paycologin.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * 실행 중 권한 확인/요청.
 */
public class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 없는 권한이 있으면 요청한다.
     *
     * @return 요청했으면 true
     */
    public static boolean requestPermissionsIfPermissionsAbsent(Activity activity, Request request) {
        List<String> absent = new ArrayList<>();
        for (String permission : request.permissions) {
            // Only missing permissions are collected, so the system dialog never lists one already
            // granted; a permission listed twice in the request is added twice.
            if (!hasPermission(activity, permission)) {
                absent.add(permission);
            }
        }
        if (absent.isEmpty()) {
            return false;
        }
        // This is reached only on API 23 and later, where requestPermissions exists: below that,
        // hasPermission is always true and absent stays empty. The result arrives later in the
        // activity's onRequestPermissionsResult with this code.
        activity.requestPermissions(absent.toArray(new String[0]), request.requestCode);
        return true;
    }

    public static class Request {
        private final int requestCode;
        private final String[] permissions;

        public Request(int requestCode, String... permissions) {
            this.requestCode = requestCode;
            this.permissions = permissions;
        }
    }
}
