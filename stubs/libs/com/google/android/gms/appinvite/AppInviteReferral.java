/*
 * Stand-in for play-services-appinvite's AppInviteReferral: the deep link is the invitation intent's data.
 */
package com.google.android.gms.appinvite;

import android.content.Intent;

public final class AppInviteReferral {

    public static String getDeepLink(Intent intent) {
        if (intent == null || intent.getData() == null) {
            return null;
        }
        return intent.getData().toString();
    }
}
