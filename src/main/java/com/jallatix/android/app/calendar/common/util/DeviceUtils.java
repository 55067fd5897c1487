package com.jallatix.android.app.calendar.common.util;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * @ClassName : DeviceUtils
 * @Description : 단말 설정 확인
 */
public class DeviceUtils {

	/**
	 * OS 설정에서 앱 알림이 허용되어 있는지
	 */
	public static boolean isNotificationEnabled(Context context) {
		return NotificationManagerCompat.from(context).areNotificationsEnabled();
	}
}
