package com.google.firebase.remoteconfig.internal;

/** R8's name of the fetch handler's constants. */
public final class c_2 {
    /** Default least time between two fetches: 12 hours, in seconds. */
    public static final long j = 12L * 60 * 60;

    private c_2() {
    }

    /** Fetch step after a config task: the stand-in has no server, so the task it is handed is the result. */
    public com.google.android.gms.tasks.Task c(com.google.android.gms.tasks.Task task, long minimumFetchIntervalSeconds, java.util.HashMap customHeaders) {
        return task;
    }

    /** A fetch's response, as a fetch task hands it on. */
    public static final class a_2 {
    }
}
