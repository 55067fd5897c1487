/*
 * Read/write view of an HTTP response's code, message and body.
 */
package com.pridalio.android.paycologin.http.response;

public interface HttpResponse {
    int getCode();

    void setCode(int code);

    String getMessage();

    void setMessage(String message);

    boolean isSuccessful();

    String getBody();

    void setBody(String body);
}
