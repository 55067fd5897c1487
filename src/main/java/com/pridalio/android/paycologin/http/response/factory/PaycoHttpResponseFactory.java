/*
 * Passes a response body and parser to PaycoApiResult, so success, code and message come from the
 * gateway reply's header.
 */
package com.pridalio.android.paycologin.http.response.factory;

import com.pridalio.android.paycologin.http.JsonParsable;
import com.pridalio.android.paycologin.http.api.result.ApiResult;
import com.pridalio.android.paycologin.http.api.result.PaycoApiResult;
import com.pridalio.android.paycologin.http.response.HttpResponse;

import org.json.JSONException;

/**
 * Result to the general API returns.
 *
 * @param <T> API result data.
 */
public class PaycoHttpResponseFactory<T> extends AbstractHttpResponseFactory<T> {
    @Override
    public ApiResult<T> getResult(HttpResponse httpResponse, JsonParsable<T> jsonParseable) throws JSONException {
        // JSONException from PaycoApiResult propagates to the caller unchanged.
        return new PaycoApiResult<>(httpResponse.getBody(), jsonParseable);
    }
}
