/*
 * TimerTask for VerifyEmailActivity. run is called on the timer's background thread, so it hands
 * its work to runOnUiThread.
 */
package app.listeners;

import com.drasavik.main.ui.activity.VerifyEmailActivity;

import java.util.TimerTask;

public final class VerifyEmailTimerTask extends TimerTask {
    public final VerifyEmailActivity activity;

    public VerifyEmailTimerTask(VerifyEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        Runnable r = new com.applovin.impl.sdk.t1_2(this, 4);

        // Android view updates must run on the main thread.
        this.activity.runOnUiThread(r);
    }
}
