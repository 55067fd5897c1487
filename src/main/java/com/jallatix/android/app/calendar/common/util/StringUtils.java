package com.jallatix.android.app.calendar.common.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * @ClassName : StringUtils
 * @Description : 문자열 관련 유틸
 */
public class StringUtils {

	/**
	 * null 이면 ""
	 */
	public static String nvl(String str) {
		return nvl(str, "");
	}

	/**
	 * null 이면 기본값
	 */
	public static String nvl(String str, String defaultValue) {
		return str == null ? defaultValue : str;
	}

	/**
	 * null 이거나 공백뿐이면 true
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 버전 비교 (1.7.18 형식)
	 * @return current 가 other 와 같거나 높으면 true (업데이트 필요 없음)
	 */
	public static boolean compareToVersion(String current, String other) {
		String[] currentParts = nvl(current).trim().split("\\.");
		String[] otherParts = nvl(other).trim().split("\\.");
		for (int i = 0; i < Math.max(currentParts.length, otherParts.length); i++) {
			int currentNum = i < currentParts.length ? toVersionNumber(currentParts[i]) : 0;
			int otherNum = i < otherParts.length ? toVersionNumber(otherParts[i]) : 0;
			if (currentNum != otherNum) {
				return currentNum > otherNum;
			}
		}
		return true;
	}

	private static int toVersionNumber(String part) {
		try {
			return Integer.parseInt(part.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * URL 인코딩 (UTF-8)
	 */
	public static String encodeURL(String str) {
		try {
			return URLEncoder.encode(nvl(str), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return nvl(str);
		}
	}
}
