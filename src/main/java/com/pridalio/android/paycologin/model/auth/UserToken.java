/*
 * Holds a user's id, display id, access token, expiry and refresh token. It is filled from a JSON
 * object or from an Android Parcel, and written back to a Parcel so it can pass between
 * components. The JSON path reads each string through getString. The Parcel path reads fields in
 * the exact order writeToParcel writes them.
 */
package com.pridalio.android.paycologin.model.auth;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class UserToken implements Parcelable {
    private String id = "";
    private String displayId = "";
    private String accessToken = "";
    private long   expiresIn = 0;
    private String refreshToken = "";

    public UserToken(Parcel source) {
        readFromParcel(source);
    }

    public UserToken(JSONObject json) {
        readFromJsonObject(json);
    }

    /**
     * The keys mix styles: id and displayId are camelCase, while the token fields use snake_case.
     * A key that is missing or JSON null gives a null field, which replaces the empty-string
     * default.
     */
    private void readFromJsonObject(JSONObject json) {
        id = getString(json, "id");
        displayId = getString(json, "displayId");
        accessToken = getString(json, "access_token");
        // optLong gives 0 when expires_in is absent or not numeric.
        expiresIn = json.optLong("expires_in");
        refreshToken = getString(json, "refresh_token");
    }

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
        dest.writeString(id);
        dest.writeString(displayId);
        dest.writeString(accessToken);
        dest.writeLong(expiresIn);
        dest.writeString(refreshToken);
    }

    /**
     * Must read the same types in the same order as writeToParcel, because reordering either side
     * shifts every later field.
     */
    private void readFromParcel(Parcel source) {
        id = source.readString();
        displayId = source.readString();
        accessToken = source.readString();
        expiresIn = source.readLong();
        refreshToken = source.readString();
    }

    public String getId() {
        return id;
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

    public static final Creator<UserToken> CREATOR = new Creator<UserToken>() {
        @Override
        public UserToken createFromParcel(Parcel source) {
            return new UserToken(source);
        }

        @Override
        public UserToken[] newArray(int size) {
            return new UserToken[size];
        }
    };
}
