package com.jallatix.android.app.calendar.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * @ClassName : DateUtils
 * @Description : 날짜 문자열 변환 (요일은 한글로 표시한다)
 */
public class DateUtils {

	/**
	 * 오늘 날짜를 주어진 형식으로
	 */
	public static String getTodayDate(String pattern) {
		return dateToString(new Date(System.currentTimeMillis()), pattern);
	}

	/**
	 * 오늘 날짜 (yyyyMMdd)
	 */
	public static String getTodayString() {
		return getTodayDate("yyyyMMdd");
	}

	/**
	 * 주어진 날짜 (yyyyMMdd)
	 */
	public static String getTodayString(Calendar cal) {
		return dateToString(cal.getTime(), "yyyyMMdd");
	}

	/**
	 * 주어진 날짜로부터 2달 뒤 (yyyyMMdd) → 일정 조회 마지막 날
	 */
	public static String getNext2MonthTodayString(Calendar cal) {
		Calendar next = (Calendar) cal.clone();
		next.add(Calendar.MONTH, 2);
		return getTodayString(next);
	}

	/**
	 * 상단 날짜바 문구 (yyyy.MM.dd(E))
	 */
	public static String getCalendarDayBarText() {
		return getTodayDate("yyyy.MM.dd(E)");
	}

	public static String dateToString(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.KOREA).format(date);
	}

	/**
	 * 문자열을 날짜로, 형식이 맞지 않으면 null
	 */
	public static Date stringToDate(String value, String pattern) {
		if (value == null || value.length() == 0) {
			return null;
		}
		try {
			SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.KOREA);
			format.setLenient(false);
			return format.parse(value);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 날짜 문자열의 형식 변환, 변환할 수 없으면 ""
	 */
	public static String getFormatStringCalendar(String value, String fromPattern, String toPattern) {
		Date date = stringToDate(value, fromPattern);
		return date == null ? "" : dateToString(date, toPattern);
	}

	/**
	 * 기준일(yyyyMMdd) 다음날 이후인지
	 */
	public static boolean isCheckNextDay(String yyyyMMdd) {
		Date date = stringToDate(yyyyMMdd, "yyyyMMdd");
		return date != null && getTodayString().compareTo(yyyyMMdd) > 0;
	}

	/**
	 * from(yyyyMMdd) 부터 to(yyyyMMdd) 까지 days 일이 지났는지
	 */
	public static boolean doDiffOfDate(String from, String to, long days) {
		Date fromDate = stringToDate(from, "yyyyMMdd");
		Date toDate = stringToDate(to, "yyyyMMdd");
		if (fromDate == null || toDate == null) {
			return false;
		}
		return TimeUnit.MILLISECONDS.toDays(toDate.getTime() - fromDate.getTime()) >= days;
	}
}
