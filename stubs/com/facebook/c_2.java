// Stand-in for the Facebook SDK's FacebookSdk (not rebuilt): called members only; the SDK never starts here.
package com.facebook;

public final class c_2 {
    private static volatile String applicationId;

    /** The Facebook application id; none is configured in this build. */
    public static String b() {
        return applicationId;
    }

    /** The executor the SDK runs its background work on. */
    public static java.util.concurrent.Executor c() {
        return android.os.AsyncTask.THREAD_POOL_EXECUTOR;
    }
}
