package com.google.android.gms.common.api;

/** Stand-in for Google Play services' Result (the Google Cast framework is not served). */
public interface Result {
    Status getStatus();
}
