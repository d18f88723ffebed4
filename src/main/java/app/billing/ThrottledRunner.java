/*
 * Holds a MediaNotificationTask, a fixed 1000 ms delay, a Handler bound to the constructing
 * thread's looper, and a pending flag that starts false.
 */
package app.billing;

import android.os.Handler;

import app.player.MediaNotificationTask;

public final class ThrottledRunner {
    public final long delayMillis;
    public final MediaNotificationTask callback;
    public final Handler handler = new Handler();
    public boolean pending = false;

    public ThrottledRunner(MediaNotificationTask mediaNotificationTask) {
        this.callback = mediaNotificationTask;
        this.delayMillis = 1000L;
    }
}
