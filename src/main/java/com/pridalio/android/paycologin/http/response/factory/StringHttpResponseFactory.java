/*
 * Wraps the raw response body, unparsed, as string data in a CommonApiResult that always reports
 * success.
 */
package com.pridalio.android.paycologin.http.response.factory;

import com.pridalio.android.paycologin.http.JsonParsable;
import com.pridalio.android.paycologin.http.api.result.ApiResult;
import com.pridalio.android.paycologin.http.api.result.CommonApiResult;
import com.pridalio.android.paycologin.http.response.HttpResponse;

/**
 * Result to the general API returns String Data
 */
public class StringHttpResponseFactory extends AbstractHttpResponseFactory<String> {
    @Override
    public ApiResult<String> getResult(HttpResponse httpResponse, JsonParsable<String> jsonParseable) {
        CommonApiResult<String> result = new CommonApiResult<>();
        // No parsing happens; the parser argument is ignored, and a null body becomes null data.
        result.setData(httpResponse.getBody());
        return result;
    }
}
