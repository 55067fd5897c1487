package com.pridalio.android.paycologin.http.response.factory;

import com.pridalio.android.paycologin.http.JsonParsable;
import com.pridalio.android.paycologin.http.api.result.ApiResult;
import com.pridalio.android.paycologin.http.response.HttpResponse;

import org.json.JSONException;

/**
 * Interface to make PAYCO Client and HTTP response.
 *
 * @param <T> API result data.
 */
public interface ResponseFactory<T> {
    /**
     * response creation.
     *
     * @param responseCode http response code
     * @param responseMessage http response message
     * @param responseBody http response body
     * @return HttpResponse HTTP response
     */
    HttpResponse newResponse(int responseCode, String responseMessage, String responseBody);

    /**
     * Getting the result data.
     *
     * @param httpResponse HTTP response
     * @param jsonParsable JsonParsable
     * @return ApiResult API Result Data
     * @throws JSONException if the response body cannot be parsed
     */
    ApiResult<T> getResult(HttpResponse httpResponse, JsonParsable<T> jsonParsable) throws JSONException;
}
