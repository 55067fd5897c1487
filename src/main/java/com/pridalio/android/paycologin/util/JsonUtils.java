/*
 * Small bridges between org.json and Gson: copying a JSONObject's top-level entries into a
 * HashMap, a null-aware string read, and a Gson tree for a newly constructed Provision.
 */
package com.pridalio.android.paycologin.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pridalio.android.paycologin.model.user.Provision;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON 도우미.
 */
public class JsonUtils {

    public static Map<String, Object> toMap(JSONObject json) {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Values are copied as opt() returns them, so nested objects and arrays stay org.json
            // types and a JSON null stays JSONObject.NULL.
            map.put(key, json.opt(key));
        }
        return map;
    }

    /**
     * 값이 없거나 null 이면 null
     */
    public static String optString(JSONObject json, String key) {
        // isNull is true both for a missing key and for a JSON null, whereas optString alone would
        // answer "" for a missing key.
        return json.isNull(key) ? null : json.optString(key);
    }

    /**
     * 개인정보 제공 동의서(Provision)의 JSON
     */
    public static JsonObject getProvisionByJson() {
        return new Gson().toJsonTree(new Provision()).getAsJsonObject();
    }
}
