/*
 * Wraps a reply that holds a return code, a return message and a nested Token. JSON is parsed once
 * in the constructor. The same three values round-trip through a Parcel, with the token written as
 * a nested Parcelable. isSuccess treats only the code "0" as success.
 */
package com.pridalio.android.paycologin.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class TokenResponse implements Parcelable {

    private String returnCode = "";
    private String returnMessage = "";
    private Token token;

    public TokenResponse(Parcel source) {
        readFromParcel(source);
    }

    public TokenResponse(JSONObject json) {
        readFromJsonObject(json);
    }

    private void readFromJsonObject(JSONObject json) {
        returnCode = json.optString("returnCode");
        returnMessage = json.optString("returnMessage");
        // optJSONObject gives null when "token" is absent or not an object, and Token accepts
        // null. A reply without a token object therefore still gives a non-null Token whose
        // strings are null and whose expiry is 0.
        token = new Token(json.optJSONObject("token"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(returnCode);
        dest.writeString(returnMessage);
        dest.writeParcelable(token, 0);
    }

    private void readFromParcel(Parcel source) {
        returnCode = source.readString();
        returnMessage = source.readString();
        // readParcelable needs Token's class loader to find Token.CREATOR, and it returns null if
        // a null token was written.
        token = source.readParcelable(Token.class.getClassLoader());
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public Token getToken() {
        return token;
    }

    public boolean isSuccess() {
        // This is an exact string match, so "00" or " 0" do not count as success. In the JSON
        // path, optString gives "" for a missing returnCode, which reads as failure.
        return (getReturnCode().equals("0")) ? true : false;
    }

    public static final Creator<TokenResponse> CREATOR = new Creator<TokenResponse>() {
        @Override
        public TokenResponse createFromParcel(Parcel source) {
            return new TokenResponse(source);
        }

        @Override
        public TokenResponse[] newArray(int size) {
            return new TokenResponse[size];
        }
    };
}
