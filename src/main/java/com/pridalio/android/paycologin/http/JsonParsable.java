package com.pridalio.android.paycologin.http;

import org.json.JSONObject;

/**
 * {@link JsonParsable} is an interface that parses JSONObject.
 *
 */
public interface JsonParsable<T> {
    /**
     * This method allows the caller to parse JSONobject and return it to a Java object.
     *
     * @param param JSONObject to be parsing.
     * @return Return value from JSONObject parsing.
     */
    T getParsedData(final JSONObject param);
}
