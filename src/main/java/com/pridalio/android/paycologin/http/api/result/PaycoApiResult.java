/*
 * Builds a typed result from a gateway JSON reply. The constructor reads the reply's "header"
 * object for success, code and message. On success it hands the "data" object to the supplied
 * parser. If the header cannot be read, it falls back to the root-level "error_code" and "message"
 * pair. Every field is set once in the constructor, and the getters only return them.
 */
package com.pridalio.android.paycologin.http.api.result;

import com.pridalio.android.paycologin.http.JsonParsable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * access payco gateway api result
 *
 * @param <T> json parsed data
 */
public class PaycoApiResult<T> implements ApiResult<T> {
    private static final String TAG = "PaycoApiResult";
    public static final int DEFAULT_ERROR_CODE = -1;
    public static final int JSON_PARSING_ERROR_CODE = -2;
    public static final int RESPONSE_DATA_NULL_CODE = -3;

    public static final int SUCCESS_RESULT_CODE = 0;
    // API URL response key
    private static final String DATA_KEY = "data";
    private static final String GATEWAY_ERROR_CODE_KEY = "error_code";
    private static final String GATEWAY_MESSAGE_KEY = "message";

    // API Header key
    private static final String HEADER_KEY = "header";
    private static final String HEADER_SUCCESSFUL_KEY = "isSuccessful";
    private static final String HEADER_CODE_KEY = "resultCode";
    private static final String HEADER_MESSAGE_KEY = "resultMessage";

    private int mResultCode;
    private String mResultMessage;
    private boolean mSuccessful;
    private T mResultData;

    /**
     * JSONException escapes here if jsonStr is not a JSON object, or if both the header and the
     * root-level error keys are missing. With a null parsable, a successful header keeps its
     * values and the data stays null.
     */
    public PaycoApiResult(String jsonStr, JsonParsable<T> parsable) throws JSONException {
        JSONObject rootJsonObject = new JSONObject(jsonStr);
        try {
            // Any missing or mistyped header key throws into the catch below, so values read up to
            // that point are overwritten there.
            JSONObject headerObject = rootJsonObject.getJSONObject(HEADER_KEY);
            mSuccessful = headerObject.getBoolean(HEADER_SUCCESSFUL_KEY);
            mResultCode = headerObject.getInt(HEADER_CODE_KEY);
            mResultMessage = headerObject.getString(HEADER_MESSAGE_KEY);

            // Data is only parsed when the header reports success; a failed header keeps its own
            // code and message, with null data.
            if (mSuccessful && parsable != null) {
                JSONObject dataObject = rootJsonObject.optJSONObject(DATA_KEY);
                if (dataObject != null) {
                    mResultData = parsable.getParsedData(dataObject);
                }
                // 읽지 못한 data 는 실패
                if (mResultData == null) {
                    mSuccessful = false;
                    // Example: header {isSuccessful:true, resultCode:0} with no "data" key gives
                    // success false and code -3. With "data" present but the parser returning
                    // null, the code is -2. The header's message is kept in both cases.
                    mResultCode = dataObject == null ? RESPONSE_DATA_NULL_CODE : JSON_PARSING_ERROR_CODE;
                }
            }
        } catch (JSONException e) {
            mSuccessful = false;
            // getInt and getString throw JSONException out of the constructor when these root keys
            // are absent too.
            mResultCode = rootJsonObject.getInt(GATEWAY_ERROR_CODE_KEY);
            mResultMessage = rootJsonObject.getString(GATEWAY_MESSAGE_KEY);
        }
    }

    @Override
    public int getResultCode() {
        return mResultCode;
    }

    @Override
    public String getResultMessage() {
        return mResultMessage;
    }

    @Override
    public boolean isSuccessful() {
        return mSuccessful;
    }

    @Override
    public T getData() {
        return mResultData;
    }
}
