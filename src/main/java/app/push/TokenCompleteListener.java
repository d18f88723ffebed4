package app.push;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import push.PushManager;

/** The push token request ended: a token goes to the push listener, a failure is logged. */
public final class TokenCompleteListener implements OnCompleteListener<String> {
    public final PushManager pushManager;

    public TokenCompleteListener(PushManager pushManager) {
        this.pushManager = pushManager;
    }

    @Override
    public void onComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            PushManager.LOG.warn("Fetching the push token failed", task.getException());
            return;
        }
        String token = task.getResult();
        PushManager.LOG.debug("push token received");
        if (PushManager.listener instanceof PushListener) {
            ((PushListener) PushManager.listener).onNewToken(token);
        }
    }
}
