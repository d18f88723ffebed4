/*
 * Stand-in for play-services-base's GoogleApiAvailability (not served): the served basement's
 * availability check, GoogleApiAvailabilityLight, under the full API's name. Called members only.
 */
package com.google.android.gms.common;

public class GoogleApiAvailability extends GoogleApiAvailabilityLight {
    private static final GoogleApiAvailability instance = new GoogleApiAvailability();

    GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return instance;
    }
}
