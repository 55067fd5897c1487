/*
 * Turns a response body into a JSONObject wrapped in a CommonApiResult, so the result always
 * reports success, code 0.
 */
package com.pridalio.android.paycologin.http.response.factory;

import com.pridalio.android.paycologin.http.JsonParsable;
import com.pridalio.android.paycologin.http.api.result.ApiResult;
import com.pridalio.android.paycologin.http.api.result.CommonApiResult;
import com.pridalio.android.paycologin.http.response.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result to the general API returns JSON data
 *
 */
public class JsonHttpResponseFactory extends AbstractHttpResponseFactory<JSONObject> {
    @Override
    public ApiResult<JSONObject> getResult(HttpResponse httpResponse, JsonParsable<JSONObject> jsonParseable) throws JSONException {
        CommonApiResult<JSONObject> result = new CommonApiResult<>();
        // The body must be JSON object text; otherwise JSONException is thrown. The jsonParseable
        // argument is ignored.
        JSONObject jsonData = new JSONObject(httpResponse.getBody());
        result.setData(jsonData);
        return result;
    }
}
