// Stand-in (stubs/) for com.google.android.gms.cast.framework.SessionManagerListener of an outside library that is not rebuilt or not served: called members only.
package com.google.android.gms.cast.framework;

/** Stand-in for the Cast framework's SessionManagerListener. */
public interface SessionManagerListener<T extends Session> {
    void onSessionStarting(T session);

    void onSessionStarted(T session, String sessionId);

    void onSessionStartFailed(T session, int error);

    void onSessionEnding(T session);

    void onSessionEnded(T session, int error);

    void onSessionResuming(T session, String sessionId);

    void onSessionResumed(T session, boolean wasSuspended);

    void onSessionResumeFailed(T session, int error);

    void onSessionSuspended(T session, int reason);
}
