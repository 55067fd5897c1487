/*
 * Builds a URL from a base address plus a request's path and query parameters, then opens an
 * HttpURLConnection set up from the HttpRequest's method, timeouts and headers. It writes the
 * request body if there is one and reads the reply body only for a 200 status. The status code,
 * message and body go to the ResponseFactory, which builds the HttpResponse that PaycoApiExecutor
 * then checks for success. Each call opens and releases its own connection, and the only shared
 * state is the base URL.
 */
package com.pridalio.android.paycologin.http;

import android.net.Uri;

import com.pridalio.android.paycologin.http.request.HttpRequest;
import com.pridalio.android.paycologin.http.response.HttpResponse;
import com.pridalio.android.paycologin.http.response.factory.ResponseFactory;
import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.util.Validate;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * {@link HttpManager} executes HTTP requests described by {@link HttpRequest}.
 */
public class HttpManager {
    private static String TAG = "HttpManager";
    private final String mBaseUrl;

    /**
     * The base URL is stored as given and parsed again on every execute call, so one instance can
     * serve any number of requests to the same host.
     */
    HttpManager(final String baseUrl) {
        mBaseUrl = baseUrl;
    }

    /**
     * This method enables the caller to execute http request in external thread.
     * The external thread must be different with main thread. It will be thrown exception.
     * @param requestWrapper A {@link HttpRequest} object that has request data.
     * @param <T> The return type of parsing response data as {@link JSONObject} object.
     * @return A {@link HttpResponse} object generated in accordance with the result of the operation.
     * @throws IOException If an I/O error occurs.
     */
    public <T> HttpResponse execute(final HttpRequest requestWrapper, final ResponseFactory<T> responseFactory)
            throws IOException {
        // Both checks run before the try block, so if either throws, no connection or stream
        // exists yet and the finally block has nothing to release.
        Validate.runningOnWorkerThread(HttpManager.class.getCanonicalName() +
                "#execute(HttpRequest, Class<T>) method should be called from the worker thread");
        Validate.notNull(requestWrapper, "request cannot be null");

        HttpURLConnection connection = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;

        BufferedReader reader = null;

        // Assigned exactly once in each branch below, so every path to the return has a body
        // string, which is empty when nothing is read.
        final String responseBody;

        try {
            Uri.Builder uriBuilder = Uri.parse(mBaseUrl).buildUpon();
            if (requestWrapper.getPath() != null) {
                // Uri.Builder.path replaces any path already in the base URL rather than appending
                // to it, so the request path must be complete from the root.
                uriBuilder = uriBuilder.path(requestWrapper.getPath());
            }
            final Map<String, String> queryParameters = requestWrapper.getQueryParameters();
            if (queryParameters != null) {
                for (final Map.Entry<String, String> entry : queryParameters.entrySet()) {
                    // appendQueryParameter encodes each key and value, so callers pass raw
                    // strings.
                    uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }

            URL url = new URL(uriBuilder.build().toString());
            connection = (HttpURLConnection) url.openConnection();

            connection.setReadTimeout(requestWrapper.getReadTimeout());
            connection.setConnectTimeout(requestWrapper.getConnectTimeout());
            connection.setRequestMethod(requestWrapper.getMethod());

            connection.setDoInput(true);

            Logger.d(TAG, "request url : " + uriBuilder.build().toString());

            // Only these three methods turn on output, and setDoOutput has to be set before
            // connect and before getOutputStream is called below.
            if ("POST".equals(requestWrapper.getMethod()) ||
                    "PUT".equals(requestWrapper.getMethod()) ||
                    "PATCH".equals(requestWrapper.getMethod())) {
                connection.setDoOutput(true);
            }

            if (requestWrapper.getHeaders() != null) {
                for (final Map.Entry<String, String> entry : requestWrapper.getHeaders().entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            // Called after the method, timeouts and headers are set, because those settings cannot
            // be changed once the connection is made.
            connection.connect();

            if(requestWrapper.getBody() != null) {
                outputStream = connection.getOutputStream();
                if(outputStream != null) {
                    outputStream.write(requestWrapper.getBody().toString().getBytes());
                    outputStream.flush();
                }

                Logger.d(TAG, "request body : " + requestWrapper.getBody().toString());
            }

            // getResponseCode sends the request and reads the status line; any code other than
            // 200, including other 2xx codes, leaves the body empty.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = connection.getInputStream();
                if (inputStream != null) {
                    inputStreamReader = new InputStreamReader(inputStream);
                    reader = new BufferedReader(inputStreamReader);

                    StringBuilder body = new StringBuilder();
                    String tempStr;
                    // readLine drops line terminators, so a body sent as two lines "a" and "b" is
                    // stored as "ab".
                    while( ( tempStr = reader.readLine() ) != null ) {
                        body.append( tempStr );
                    }

                    responseBody = body.toString();
                } else {
                    responseBody = "";
                }
            } else {
                responseBody = "";
            }

            Logger.d(TAG, "response code : " + connection.getResponseCode());
            Logger.d(TAG, "response body : " + responseBody);

            // The code and message are passed even when the body was skipped, so the factory and
            // PaycoApiExecutor can judge success from the status.
            return responseFactory.newResponse(connection.getResponseCode(), connection.getResponseMessage(),
                    responseBody);

        } finally {
            // Runs on both the return and exception paths, so the streams are closed and the
            // connection disconnected after every attempt.
            if (outputStream != null) {
                outputStream.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
            if (reader != null)
                reader.close();
            if (inputStreamReader != null)
                inputStreamReader.close();
        }
    }
}
