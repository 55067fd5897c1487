/*
 * Immutable-looking request value, produced only through the nested Builder. The Builder fixes the
 * HTTP method at construction and collects path, timeouts, headers, query parameters and a JSON
 * body through chained calls. build() checks the method, then copies the builder's fields into the
 * request. The headers, query map and body are the builder's own instances, not copies. Adding to
 * the same builder after build() therefore also changes requests it already built.
 */
package com.pridalio.android.paycologin.http.request;

import com.pridalio.android.paycologin.util.Validate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DefaultHttpRequest Implementation Class. Build by Builder method
 */
public class DefaultHttpRequest implements HttpRequest {
    private final String mPath;
    private final String mMethod;
    private final int mReadTimeout;
    private final int mConnectTimeout;
    private final Map<String, String> mHeaders;
    private final Map<String, String> mQueryParameters;
    private final JSONObject mBody;

    /**
     * Headers, query parameters and body stay null when nothing was added to the builder, so
     * readers of the getters must handle null.
     */
    private DefaultHttpRequest(Builder builder) {
        mPath = builder.mPath;
        mMethod = builder.mMethod;
        mReadTimeout = builder.mReadTimeout;
        mConnectTimeout = builder.mConnectTimeout;
        mHeaders = builder.mHeaders;
        mBody = builder.mBody;
        mQueryParameters = builder.mQueryParameters;
    }

    @Override
    public String getPath() {
        return mPath;
    }

    @Override
    public String getMethod() {
        return mMethod;
    }

    @Override
    public int getReadTimeout() {
        return mReadTimeout;
    }

    @Override
    public int getConnectTimeout() {
        return mConnectTimeout;
    }

    @Override
    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    @Override
    public Map<String, String> getQueryParameters() {
        return mQueryParameters;
    }

    @Override
    public JSONObject getBody() {
        return mBody;
    }

    public static class Builder {
        private final String mMethod;
        private String mPath;
        /**
         * Both timeouts default to 5000 unless overridden; the value is passed through unchanged
         * and is not range-checked.
         */
        private int mReadTimeout = 5000;
        private int mConnectTimeout = 5000;
        private Map<String, String> mHeaders;
        private JSONObject mBody;
        private Map<String, String> mQueryParameters;

        /**
         * The method is required and cannot be changed later; path is optional and is never
         * validated.
         */
        public Builder(String method) {
            mMethod = method;
        }

        public Builder path(String path) {
            mPath = path;
            return this;
        }

        public Builder setReadTimeout(int readTimeout) {
            mReadTimeout = readTimeout;
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            mConnectTimeout = connectTimeout;
            return this;
        }

        /**
         * Maps are created lazily on first add. Adding the same key again replaces the earlier
         * value, so each header name holds one value.
         */
        public Builder addHeader(String key, String value) {
            if (mHeaders == null) {
                mHeaders = new HashMap<>();
            }

            mHeaders.put(key, value);
            return this;
        }

        public Builder addQueryParameter(String key, String value) {
            if (mQueryParameters == null) {
                mQueryParameters = new HashMap<>();
            }

            mQueryParameters.put(key, value);
            return this;
        }

        /**
         * The body is created lazily. Any JSONException comes from JSONObject.put, and a repeated
         * key overwrites the earlier value.
         */
        public Builder addBody(String key, String value) throws JSONException {
            if (mBody == null) {
                mBody = new JSONObject();
            }
            mBody.put(key, value);
            return this;
        }

        /**
         * Same as the String overload, but accepts any value org.json can store, such as numbers,
         * booleans or nested JSON objects.
         */
        public Builder addBody(String key, Object value) throws JSONException {
            if (mBody == null) {
                mBody = new JSONObject();
            }
            mBody.put(key, value);
            return this;
        }

        public DefaultHttpRequest build() {
            // The method is checked through Validate.notNullOrEmpty before the request is created.
            Validate.notNullOrEmpty(mMethod, "method cannot be null");
            return new DefaultHttpRequest(this);
        }
    }
}
