/*
 * Writes a to-do schedule into the device's calendar provider. saveShedule inserts a one-hour
 * event into the first visible calendar and returns its id. SaveAlarm then attaches a reminder to
 * that id. The calls must run in that order, since the reminder needs the event id and HAS_ALARM
 * alone adds no reminder.
 */
package com.jallatix.android.app.calendar.common.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.jallatix.android.app.calendar.vo.TodoDataVo;

import java.util.Date;
import java.util.TimeZone;

/**
 * @ClassName : SystemCalendarUtils
 * @Description : 스마트폰 기본 캘린더에 일정과 알림 등록
 */
public class SystemCalendarUtils {

	private static final long EVENT_DURATION = 60 * 60 * 1000L;	// 일정 길이 1시간

	/**
	 * 할일의 한 일정(yyyyMMddHHmmss)을 기본 캘린더에 등록
	 * @return 등록된 일정 id
	 * @throws Exception 캘린더(구글 계정)가 없거나 날짜가 잘못된 경우
	 */
	public static String saveShedule(Context context, TodoDataVo todoDataVo, String dateTime, int alarmMinutes) throws Exception {
		// Strict parse in the default time zone, matching EVENT_TIMEZONE below; an impossible
		// month fails instead of rolling over.
		Date date = DateUtils.stringToDate(dateTime, "yyyyMMddHHmmss");
		if (date == null) {
			throw new IllegalArgumentException("date :: " + dateTime);
		}
		ContentResolver resolver = context.getContentResolver();

		ContentValues event = new ContentValues();
		event.put(CalendarContract.Events.CALENDAR_ID, getCalendarId(resolver));
		event.put(CalendarContract.Events.TITLE, "[" + todoDataVo.getCompany_Nm() + "] " + todoDataVo.getJob_Title());
		event.put(CalendarContract.Events.DESCRIPTION, todoDataVo.getPlan_Nm());
		event.put(CalendarContract.Events.DTSTART, date.getTime());
		event.put(CalendarContract.Events.DTEND, date.getTime() + EVENT_DURATION);
		event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
		// Only marks the event; with a negative alarmMinutes, SaveAlarm adds no reminder either.
		event.put(CalendarContract.Events.HAS_ALARM, alarmMinutes >= 0 ? 1 : 0);
		Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
		if (eventUri == null) {
			throw new IllegalStateException("calendar insert fail");
		}
		// The inserted URI ends in the new event's row id, which SaveAlarm turns back into a
		// number with Long.parseLong.
		return eventUri.getLastPathSegment();
	}

	/**
	 * 등록된 일정에 알림(분 전) 추가, 분이 음수면 알림 없음
	 */
	public static void SaveAlarm(Context context, String eventId, int alarmMinutes) {
		if (alarmMinutes < 0 || StringUtils.isEmpty(eventId)) {
			return;
		}
		ContentValues reminder = new ContentValues();
		reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventId));
		// Minutes before DTSTART; for example, 30 alerts half an hour before the event.
		reminder.put(CalendarContract.Reminders.MINUTES, alarmMinutes);
		reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
		context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
	}

	private static long getCalendarId(ContentResolver resolver) throws Exception {
		// The lowest _ID among visible calendars is used; the cursor is closed in finally, even
		// when no calendar exists and the method throws.
		Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID},
				CalendarContract.Calendars.VISIBLE + " = 1", null, CalendarContract.Calendars._ID + " ASC");
		try {
			if (cursor == null || !cursor.moveToFirst()) {
				throw new IllegalStateException("no calendar account");
			}
			return cursor.getLong(0);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
