/*
 * Common read-only contract for an API call's result: status code, message, success flag and typed
 * data.
 */
package com.pridalio.android.paycologin.http.api.result;

public interface ApiResult<T> {
    int getResultCode();

    String getResultMessage();

    T getData();

    boolean isSuccessful();
}
