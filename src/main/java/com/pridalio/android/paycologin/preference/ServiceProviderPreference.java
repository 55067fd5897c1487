/*
 * Keeps one persisted flag, whether the service is a third party, in a private SharedPreferences
 * file. Each get() builds a fresh wrapper over that same file from the app context held by
 * PaycoLoginInstance, so every instance reads and writes the same value.
 */
package com.pridalio.android.paycologin.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.pridalio.android.paycologin.auth.PaycoLoginInstance;

/**
 * 서비스 제공자 정보 저장소 (제 3자 서비스 여부).
 */
public class ServiceProviderPreference {
    private static final String PREF_NAME = "com_pridalio_android_paycologin_service_provider";
    private static final String KEY_THIRD_PARTY = "thirdParty";

    private final SharedPreferences pref;

    private ServiceProviderPreference(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static ServiceProviderPreference get() {
        return new ServiceProviderPreference(PaycoLoginInstance.getInstance().getAppContext());
    }

    /**
     * @return 아직 조회하지 않았으면 null
     */
    public Boolean isThirdParty() {
        // The answer has three states. contains() tells "never stored" (null) apart from a stored
        // false, so the default given to getBoolean is used only once the key is known to exist.
        return pref.contains(KEY_THIRD_PARTY) ? pref.getBoolean(KEY_THIRD_PARTY, false) : null;
    }

    public void setThirdParty(boolean thirdParty) {
        pref.edit().putBoolean(KEY_THIRD_PARTY, thirdParty).commit();
    }
}
