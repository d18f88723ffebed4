// Stand-in for Google Play services (Google Cast framework and its common API types; the device is not rebuilt): called members only.
package com.google.android.gms.common.api;

/** Stand-in for Google Play services' ResultCallback. */
public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
