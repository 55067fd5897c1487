package com.jallatix.android.app.calendar.common.json;

import org.json.JSONObject;

/**
 * @ClassName : JSONUtils
 * @Description : JSON 값 읽기
 */
public class JSONUtils {

	/**
	 * key 의 값 (문자열), 없거나 null 이면 ""
	 */
	public static String GetJsonItem(JSONObject json, String key) {
		if (json == null || json.isNull(key)) {
			return "";
		}
		return json.optString(key, "").trim();
	}
}
