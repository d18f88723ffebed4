// Stand-in for Firebase Cloud Messaging (Google's push service cannot be had here): there is no
// server to issue a token, so getToken fails with SERVICE_NOT_AVAILABLE; called members only.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    /** The instance-id source of the token: none here. */
    public final instanceid.InstanceIdSource b = null;
    /** The executor of its token work. */
    public final java.util.concurrent.Executor g = java.util.concurrent.Executors.newSingleThreadExecutor();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    public boolean isAutoInitEnabled() {
        return true;
    }
}
