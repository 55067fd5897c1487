package com.pridalio.android.paycologin.http;

import com.pridalio.android.paycologin.http.api.result.ApiResult;
import com.pridalio.android.paycologin.http.exception.HttpException;
import com.pridalio.android.paycologin.http.request.HttpRequest;
import com.pridalio.android.paycologin.http.response.factory.ResponseFactory;

import java.io.IOException;

import org.json.JSONException;

/**
 * This interface provides http request execution APIs.
 *
 */
public interface HttpExecutor {

    /**
     * This method enables the caller to execute http request in external thread.
     * The external thread must be different with main thread. It will be thrown exception.
     * @param httpRequest A {@link HttpRequest} object.
     * @param parser A {@link JsonParsable} object. It parse data part of JSONObject.
     * @param responseFactory A {@link ResponseFactory} object. It make HTTP response as {@link ApiResult} object.
     * @param <T> The return type of parsing response data as {@link JSONObject} object.
     * @return A {@link ApiResult} object generated in accordance with the result of the operation.
     * @throws IOException If an I/O error occurs.
     * @throws HttpException If the HTTP response is not successful.
     * @throws JSONException If the response body cannot be parsed as a {@link JSONObject} object.
     */
    <T> ApiResult<T> execute(final HttpRequest httpRequest,
                             final JsonParsable<T> parser, final ResponseFactory<T> responseFactory)
            throws IOException, HttpException, JSONException;

    /**
     * This method enables the caller to execute http request asynchronously.
     * It automatically operates on the background thread.
     * It sends return values through listener methods.
     * @param httpRequest A {@link HttpRequest} object.
     * @param parser A {@link JsonParsable} object. It parse data part of JSONObject.
     * @param responseFactory A {@link ResponseFactory} object. It make HTTP response as {@link ApiResult} object.
     * @param onResponseListener A {@link OnResponseListener} object.
     * @param <T> The return type of parsing response data as {@link JSONObject} object.
     */
    <T> void executeAsync(final HttpRequest httpRequest,
                          final JsonParsable<T> parser, final ResponseFactory<T> responseFactory,
                          final OnResponseListener<T> onResponseListener);

    /**
     * {@link HttpExecutor#executeAsync(HttpRequest, JsonParsable, ResponseFactory, OnResponseListener)} method
     * receives the listener API after processing the http request and sending the return value.
     *
     * {@link OnResponseListener#onSuccess(ApiResult)} method call when
     * the {@link ApiResult#isSuccessful()} method return value is true.
     * The {@link ApiResult} object has the results of the http request.
     *
     * {@link OnResponseListener#onFailure(Exception)} method is called when
     * the {@link ApiResult#isSuccessful()} method return value is false.
     *
     * The {@link Exception} object that has occurred will contain the exception as a parameter.
     * The exception that occurred is as follows.
     *
     * IOException: When the http connection occurs.
     * HttpException: If the HTTP response is not successful.
     * JSONException: If an error occurs while parsing a response into a JSONObject.
     * PaycoApiException: If the Result of the service API is not SUCCESS.
     *
     * @param <T> The return type of parsing response body JSONObject.
     */
    interface OnResponseListener<T> {

        /**
         * Called when the result of the service API is SUCCESS.
         * @param result A {@link ApiResult} object.
         */
        void onSuccess(final ApiResult<T> result);

        /**
         * Called when the result of the service API is FAILED.
         * @param exception exception has occurred
         */
        void onFailure(final Exception exception);
    }
}
