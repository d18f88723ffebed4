// Stand-in for Firebase Messaging's merged token runnable (R8 named it into firebasetasks;
// Firebase is not rebuilt): kind 1 fetches the token into the source, which fails here as
// getToken does (there is no push server).
package firebasetasks;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

public final class FirebaseTaskRunnable implements Runnable {
    public final int kind;
    public final FirebaseMessaging messaging;
    public final TaskCompletionSource source;

    public FirebaseTaskRunnable(int kind, FirebaseMessaging messaging, TaskCompletionSource source) {
        this.kind = kind;
        this.messaging = messaging;
        this.source = source;
    }

    @Override
    public void run() {
        source.setException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
