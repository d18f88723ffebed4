// Stand-in (stubs/) for com.google.android.gms.common.api.ResultCallback of an outside library that is not rebuilt or not served: called members only.
package com.google.android.gms.common.api;

/** Stand-in for Google Play services' ResultCallback. */
public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
