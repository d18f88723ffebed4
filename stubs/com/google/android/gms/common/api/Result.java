// Stand-in (stubs/) for com.google.android.gms.common.api.Result of an outside library that is not rebuilt or not served: called members only.
package com.google.android.gms.common.api;

/** Stand-in for Google Play services' Result (the Google Cast framework is not served). */
public interface Result {
    Status getStatus();
}
