/*
 * A token set made of a display id, access and refresh tokens, an expiry, and terms and provision
 * tokens. It is built from JSON, from a Parcel, or empty through the no-arg constructor, which
 * leaves every string empty and expiresIn at 0. Every JSON read here accepts a null object.
 */
package com.pridalio.android.paycologin.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Token implements Parcelable {

    private String displayId = "";
    private String accessToken = "";
    private long   expiresIn = 0;
    private String refreshToken = "";
    private String termsToken = "";
    private String provisionToken = "";

    public Token() {
    }

    public Token(Parcel source) {
        readFromParcel(source);
    }

    public Token(JSONObject json) {
        readFromJsonObject(json);
    }

    /**
     * A null json, or any missing or JSON-null key, sets that string field to null instead of
     * keeping the empty default.
     */
    private void readFromJsonObject(JSONObject json) {
        displayId = getString(json, "displayId");
        accessToken = getString(json, "access_token");
        // a response without a token object yields a null json here
        expiresIn = (json == null) ? 0 : json.optLong("expires_in");
        refreshToken = getString(json, "refresh_token");
        termsToken = getString(json, "termsToken");
        provisionToken = getString(json, "provisionToken");
    }

    /**
     * isNull is true both for an absent key and for an explicit JSON null, so both give null. Any
     * other value comes back as a string from optString, so a numeric 5 becomes "5".
     */
    private static String getString(JSONObject json, String name) {
        if (json == null) {
            return null;
        }

        return (json.isNull(name)) ? null : json.optString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayId);
        dest.writeString(accessToken);
        dest.writeLong(expiresIn);
        dest.writeString(refreshToken);
        dest.writeString(termsToken);
        dest.writeString(provisionToken);
    }

    /**
     * Field order and types must mirror writeToParcel exactly, since Parcel data carries no field
     * names.
     */
    private void readFromParcel(Parcel source) {
        displayId = source.readString();
        accessToken = source.readString();
        expiresIn = source.readLong();
        refreshToken = source.readString();
        termsToken = source.readString();
        provisionToken = source.readString();
    }

    public String getDisplayId() {
        return displayId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTermsToken() {
        return termsToken;
    }

    public String getProvisionToken() {
        return provisionToken;
    }

    public static final Creator<Token> CREATOR = new Creator<Token>() {
        @Override
        public Token createFromParcel(Parcel source) {
            return new Token(source);
        }

        @Override
        public Token[] newArray(int size) {
            return new Token[size];
        }
    };
}
