/*
 * Stand-in for play-services-appinvite (Firebase Invites). Google Play services is not there to answer,
 * so the invitation is read from the activity's launching intent: a deep link in its data is an
 * invitation; no data is "not success". Either way the answer comes, so the caller goes on.
 */
package com.google.android.gms.appinvite;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class AppInvite {

    public static final Api API = new Api();

    public static final AppInviteApi AppInviteApi = new AppInviteApi();

    public static final class AppInviteApi {

        public PendingResult<AppInviteInvitationResult> getInvitation(GoogleApiClient client, Activity activity,
                boolean launchDeepLink) {
            Intent launch = activity.getIntent();
            if (launch != null && launch.getData() != null) {
                return new PendingResult<>(new AppInviteInvitationResult(Status.RESULT_SUCCESS, new Intent(launch)));
            }
            return new PendingResult<>(new AppInviteInvitationResult(Status.RESULT_CANCELED, null));
        }
    }
}
