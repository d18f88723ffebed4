package com.google.android.gms.cast.framework;

/** Stand-in for the Cast framework's Session. */
public abstract class Session {
    public abstract boolean isConnected();
}
