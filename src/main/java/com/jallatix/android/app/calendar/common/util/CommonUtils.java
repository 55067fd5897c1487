/*
 * Small shared helpers: today's date text, the app marker appended to the web view User-Agent, and
 * scheduling of the consent-renewal reminder broadcast through AlarmManager.
 */
package com.jallatix.android.app.calendar.common.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.jallatix.android.app.calendar.common.constants.AppConstans;
import com.jallatix.android.app.calendar.common.preference.AppPreference;
import com.jallatix.android.app.calendar.common.receiver.NotiBroadcastReceiver;

import java.util.Calendar;
import java.util.Date;

/**
 * @ClassName : CommonUtils
 * @Description : 공통 유틸
 */
public class CommonUtils {

	/**
	 * Request code of the alarm's PendingIntent; registering and cancelling both use it, so they
	 * address the same pending broadcast.
	 */
	public static final int EVENT_SETTING_NOTI_ALARM_ID = 998855;
	public static final int EVENT_SETTING_NOTI_DAYS = 660;	// 수신동의 갱신 안내 기준 기간

	public static String getTodayDate(String pattern) {
		return DateUtils.getTodayDate(pattern);
	}

	/**
	 * 웹뷰 User-Agent 에 덧붙이는 앱 정보
	 */
	public static String getUserAgent(Context context) {
		// Starts with a space so it can be appended directly to the web view's default User-Agent;
		// a null version yields an empty suffix.
		return " INCRUITAPP_CALENDAR_AOS/" + StringUtils.nvl(AppConstans.APP_VERSION);
	}

	/**
	 * 이벤트/추천 알림 수신동의 갱신 알람 등록 (동의 날짜 + 660일 오전 10시, NotiBroadcastReceiver 호출)
	 * @param isCancel true 면 등록된 알람 취소
	 */
	public static void registerEventSettingNotiAlarm(Context context, boolean isCancel) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, NotiBroadcastReceiver.class);
		// FLAG_UPDATE_CURRENT with the fixed id means a later registration replaces the earlier
		// alarm instead of adding a second one.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, EVENT_SETTING_NOTI_ALARM_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		if (isCancel) {
			alarmManager.cancel(pendingIntent);
			pendingIntent.cancel();
			return;
		}

		Date agreeDate = DateUtils.stringToDate(new AppPreference(context).getEventNotiOnDate(), "yyyyMMdd");
		Calendar alarmTime = Calendar.getInstance();
		// An empty or unparsable agree date leaves the calendar at now. Agreement on day D fires
		// on day D plus 660 at 10:00:00 local time; with no date, that is 660 days from today.
		if (agreeDate != null) {
			alarmTime.setTime(agreeDate);
		}
		alarmTime.add(Calendar.DATE, EVENT_SETTING_NOTI_DAYS);
		alarmTime.set(Calendar.HOUR_OF_DAY, 10);
		alarmTime.set(Calendar.MINUTE, 0);
		alarmTime.set(Calendar.SECOND, 0);
		Dlog.e("registerEventSettingNotiAlarm :: " + alarmTime.getTime());
		alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), pendingIntent);
	}
}
