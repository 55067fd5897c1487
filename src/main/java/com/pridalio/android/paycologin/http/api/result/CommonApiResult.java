/*
 * Holds caller-set data behind fixed success values: code 0, an empty message, and success
 * reported whether or not data was ever set.
 */
package com.pridalio.android.paycologin.http.api.result;

public class CommonApiResult<T> implements ApiResult<T> {
    private T mResultData;

    public void setData(T data) {
        mResultData = data;
    }

    @Override
    public T getData() {
        return mResultData;
    }

    @Override
    public int getResultCode() {
        return 0;
    }

    @Override
    public String getResultMessage() {
        return "";
    }

    @Override
    public boolean isSuccessful() {
        return true;
    }
}
