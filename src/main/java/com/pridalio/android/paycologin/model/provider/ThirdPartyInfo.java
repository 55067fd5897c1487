/*
 * Wraps one thirdPartyYn string taken from JSON, and Gson serializes it under the same key. A
 * missing key leaves the empty string that optString returns.
 */
package com.pridalio.android.paycologin.model.provider;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONObject;

public class ThirdPartyInfo implements Serializable {
    @SerializedName("thirdPartyYn")
    private String thirdPartyYn = "";

    public ThirdPartyInfo(JSONObject json) {
        thirdPartyYn = json.optString("thirdPartyYn");
    }

    public String getThirdPartyYn() {
        return this.thirdPartyYn;
    }
}
