package com.pridalio.android.paycologin.http;

import com.pridalio.android.paycologin.http.api.result.ApiResult;
import com.pridalio.android.paycologin.http.exception.HttpException;
import com.pridalio.android.paycologin.http.exception.PaycoApiException;
import com.pridalio.android.paycologin.http.request.HttpRequest;
import com.pridalio.android.paycologin.http.response.HttpResponse;
import com.pridalio.android.paycologin.http.response.factory.ResponseFactory;
import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.util.Validate;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

/**
 * {@link PaycoApiExecutor} executes the HTTP request to call PAYCO API.
 * This class is the implementation of {@link HttpExecutor}.
 *
 *
 */
public class PaycoApiExecutor implements HttpExecutor {
    private static final String TAG = "PaycoApiExecutor";

    /**
     * One static thread is shared by every instance. Async requests therefore run one at a time in
     * submission order, and listeners are called on this worker thread, not the main thread.
     */
    private static final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();

    private HttpManager mHttpManager;

    public PaycoApiExecutor(String url) {
        mHttpManager = new HttpManager(url);
    }

    /**
     * {@link PaycoApiExecutor} implements the asynchronous request execution method to
     * support external thread separation.
     */
    @Override
    public <T> void executeAsync(final HttpRequest httpRequest,
                                 final JsonParsable<T> parser, final ResponseFactory<T> responseFactory,
                                 final OnResponseListener<T> onResponseListener) {
        // These checks run on the caller's thread, so null arguments fail before anything is
        // queued.
        Validate.notNull(onResponseListener, "onResponseListener cannot be null");
        Validate.notNull(httpRequest, "request cannot be null");

        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Calling the synchronous path here satisfies its worker-thread requirement.
                    ApiResult<T> result = execute(httpRequest, parser, responseFactory);
                    if (result.isSuccessful()) {
                        onResponseListener.onSuccess(result);
                    } else {
                        // The data text is appended with no separator, e.g. "The api result
                        // failed.{...}".
                        String errorMessage = "The api result failed.";
                        if (result.getData() != null) {
                            errorMessage += result.getData().toString();
                        }
                        onResponseListener.onFailure(new PaycoApiException(errorMessage));
                    }
                } catch (IOException e) {
                    Logger.d(TAG, "Http connection error.\n" + e.getLocalizedMessage());
                    onResponseListener.onFailure(e);
                } catch (HttpException e) {
                    Logger.d(TAG, "Http response code is not 200.\n" + e.getLocalizedMessage());
                    onResponseListener.onFailure(e);
                } catch (JSONException e) {
                    Logger.d(TAG, "Api response parsing error.\n" + e.getLocalizedMessage());
                    onResponseListener.onFailure(e);
                }
            }
        });
    }

    /**
     * {@link PaycoApiExecutor} implements the synchronous request execution method.
     *
     * The {@link JsonParsable} interface implementation allows you to parse JSON as a set data object
     * when you need to parse a JSON.
     *
     * @param request A {@link HttpRequest} object.
     * @param parser A {@link JsonParsable} object.
     * @param responseFactory A {@link ResponseFactory} object.
     * @param <T> The return type of parsing response body JSONObject.
     * @return A {@link ApiResult} object.
     * @throws IOException If an I/O error occurs.
     * @throws HttpException If the HTTP response is not successful.
     * @throws JSONException If an error occurs while parsing a response into a JSONObject.
     */
    @Override
    public <T> ApiResult<T> execute(final HttpRequest request, final JsonParsable<T> parser,
                                    final ResponseFactory<T> responseFactory)
            throws IOException, HttpException, JSONException {
        Validate.notNull(request, "request cannot be null");

        final HttpResponse response = mHttpManager.execute(request, responseFactory);
        // An unsuccessful HTTP response throws before the parser ever sees the body.
        if (!response.isSuccessful()) {
            throw new HttpException(response.getCode() + ": " + response.getMessage());
        }

        return responseFactory.getResult(response, parser);
    }
}
