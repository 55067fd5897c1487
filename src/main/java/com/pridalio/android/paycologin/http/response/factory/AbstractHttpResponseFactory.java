/*
 * Base for response factories. It supplies the one shared way to wrap raw status, message and body
 * into a DefaultHttpResponse.
 */
package com.pridalio.android.paycologin.http.response.factory;

import com.pridalio.android.paycologin.http.response.DefaultHttpResponse;
import com.pridalio.android.paycologin.http.response.HttpResponse;

/**
 * Abstract to make HTTP response
 *
 * @param <T> API result data
 */
public abstract class AbstractHttpResponseFactory<T> implements ResponseFactory<T> {
    @Override
    public HttpResponse newResponse(int responseCode, String responseMessage, String responseBody) {
        return new DefaultHttpResponse(responseCode, responseMessage, responseBody);
    }
}
