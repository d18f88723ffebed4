// Stand-in for Google Play services (Google Cast framework and its common API types; the device is not rebuilt): called members only.
package com.google.android.gms.cast.framework;

/** Stand-in for the Cast framework's Session. */
public abstract class Session {
    public abstract boolean isConnected();
}
