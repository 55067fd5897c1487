/*
 * Stand-in for play-services-base's Api: the app only hands AppInvite.API to GoogleApiClient.Builder.
 */
package com.google.android.gms.common.api;

public final class Api {
}
