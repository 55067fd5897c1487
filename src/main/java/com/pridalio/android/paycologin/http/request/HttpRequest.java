/*
 * Describes what an HTTP client needs to send a request: path, method, timeouts, headers, query
 * parameters and a JSON body.
 */
package com.pridalio.android.paycologin.http.request;

import java.util.Map;

import org.json.JSONObject;

/**
 * HTTP Request interface
 */
public interface HttpRequest {
    /**
     * Shared content-type, charset and header-name strings.
     */
    String CONTENT_TYPE_JSON = "application/json";
    String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded";
    String CHARSET_UTF8 = "UTF-8";

    String HEADER_CONTENT_TYPE = "Content-Type";
    String HEADER_CONTENT_LENGTH = "Content-Length";

    String getPath();

    String getMethod();

    int getReadTimeout();

    int getConnectTimeout();

    Map<String, String> getHeaders();

    Map<String, String> getQueryParameters();

    JSONObject getBody();
}
