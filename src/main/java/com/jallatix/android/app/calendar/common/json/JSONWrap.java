package com.jallatix.android.app.calendar.common.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName : JSONWrap
 * @Description : 모바일 API 응답 {"ResultSet": ...} 의 결과 꺼내기
 */
public class JSONWrap {

	private static final String RESULT_KEY = "ResultSet";

	private final JSONObject mJson;

	public JSONWrap(String json) throws JSONException {
		mJson = new JSONObject(json);
	}

	/**
	 * 결과가 객체인 응답
	 */
	public JSONObject getResult() throws JSONException {
		return mJson.getJSONObject(RESULT_KEY);
	}

	/**
	 * 결과가 목록인 응답
	 */
	public JSONArray getResultArray() throws JSONException {
		return mJson.getJSONArray(RESULT_KEY);
	}
}
