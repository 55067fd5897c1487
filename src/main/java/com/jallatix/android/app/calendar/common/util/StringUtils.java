package com.jallatix.android.app.calendar.common.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.jallatix.android.app.calendar.R;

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
	 * null 이거나 빈값이면 기본값
	 */
	public static String nvl(String str, String defaultValue) {
		return str == null || str.length() == 0 ? defaultValue : str;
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

	/**
	 * 한글 또는 영문(띄어쓰기 포함)으로만 이루어졌으면 true
	 */
	public static boolean isKorEng(String str) {
		return nvl(str).matches("[가-힣a-zA-Z ]+");
	}

	/**
	 * 영문(띄어쓰기 포함)으로만 이루어졌으면 true
	 */
	public static boolean isEng(String str) {
		return nvl(str).matches("[a-zA-Z ]+");
	}

	/**
	 * 휴대폰 번호 형식 (010-1234-5678, 0101234567 등)
	 */
	public static boolean isCellPhone(String str) {
		return nvl(str).matches("01[016789]-?\\d{3,4}-?\\d{4}");
	}

	/**
	 * start 부터 end 앞까지의 글자를 mask 로 가린다 (범위는 문자열 길이로 자른다)
	 */
	public static String replaceString(String str, int start, int end, String mask) {
		String src = nvl(str);
		start = Math.min(start, src.length());
		end = Math.max(start, Math.min(end, src.length()));
		StringBuilder sb = new StringBuilder(src.substring(0, start));
		for (int i = start; i < end; i++) {
			sb.append(mask);
		}
		return sb.append(src.substring(end)).toString();
	}

	/**
	 * 가입일 (yyyy-MM-dd...) → yyyy.MM.dd
	 */
	public static String getJallatixAccountDate(String regDt) {
		String date = nvl(regDt).trim();
		return (date.length() > 10 ? date.substring(0, 10) : date).replace('-', '.');
	}

	/**
	 * text 안의 keyword 를 강조색으로
	 */
	public static CharSequence changeKeywordColor(Context context, String text, String keyword) {
		SpannableString spannable = new SpannableString(nvl(text));
		if (nvl(keyword).length() == 0) {
			return spannable;
		}
		int color = ContextCompat.getColor(context, R.color.color_ff460a);
		for (int idx = spannable.toString().indexOf(keyword); idx >= 0; idx = spannable.toString().indexOf(keyword, idx + keyword.length())) {
			spannable.setSpan(new ForegroundColorSpan(color), idx, idx + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannable;
	}
}
