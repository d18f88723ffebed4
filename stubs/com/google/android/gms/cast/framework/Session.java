// Stand-in (stubs/) for com.google.android.gms.cast.framework.Session of an outside library that is not rebuilt or not served: called members only.
package com.google.android.gms.cast.framework;

/** Stand-in for the Cast framework's Session. */
public abstract class Session {
    public abstract boolean isConnected();
}
