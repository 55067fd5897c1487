/*
 * Mutable holder of a response's status code, status message and body text.
 */
package com.pridalio.android.paycologin.http.response;

import java.net.HttpURLConnection;

/**
 * Default implementation of {@link HttpResponse}
 */
public class DefaultHttpResponse implements HttpResponse {
    private int mCode;
    private String mMessage;
    private String mBody;

    public DefaultHttpResponse(int code, String message, String body) {
        mCode = code;
        mMessage = message;
        mBody = body;
    }

    @Override
    public int getCode() {
        return mCode;
    }

    @Override
    public void setCode(int code) {
        mCode = code;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }

    @Override
    public void setMessage(String message) {
        mMessage = message;
    }

    @Override
    public boolean isSuccessful() {
        // Only an exact 200 counts as success; 201, 204 or a redirect code all report false even
        // though they are not errors.
        return mCode == HttpURLConnection.HTTP_OK;
    }

    @Override
    public String getBody() {
        return mBody;
    }

    @Override
    public void setBody(String body) {
        mBody = body;
    }
}
