/*
 * Persists the signed-in member's access token, id, version and extra info as four strings in one
 * private SharedPreferences file, through a fresh wrapper that get() builds over
 * PaycoLoginInstance's app context. Every getter answers an empty string, not null, for a key
 * never stored.
 */
package com.pridalio.android.paycologin.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.pridalio.android.paycologin.auth.PaycoLoginInstance;

/**
 * 로그인한 PAYCO 회원의 접근토큰, 아이디, 약관버전, 추가정보 저장소.
 */
public class UserPreference {
    private static final String PREF_NAME = "com_pridalio_android_paycologin_user";

    private final SharedPreferences pref;

    private UserPreference(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static UserPreference get() {
        return new UserPreference(PaycoLoginInstance.getInstance().getAppContext());
    }

    public String getAccessToken() {
        return pref.getString("accessToken", "");
    }

    public void setAccessToken(String accessToken) {
        // commit() writes the file synchronously on the calling thread before returning; each
        // setter here does the same.
        pref.edit().putString("accessToken", accessToken).commit();
    }

    public String getId() {
        return pref.getString("id", "");
    }

    public void setId(String id) {
        pref.edit().putString("id", id).commit();
    }

    public String getVersion() {
        return pref.getString("version", "");
    }

    public void setVersion(String version) {
        pref.edit().putString("version", version).commit();
    }

    public String getExtraInfo() {
        return pref.getString("extraInfo", "");
    }

    public void setExtraInfo(String extraInfo) {
        pref.edit().putString("extraInfo", extraInfo).commit();
    }

    /**
     * Empties the whole file at once, so every getter then answers "" until its setter is called
     * again.
     */
    public void clear() {
        pref.edit().clear().commit();
    }
}
