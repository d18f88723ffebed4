/*
 * Runs one of two actions chosen by kind. Kind 0 tells a video preview view that a name already
 * exists. Any other kind handles one tick of the passcode lock countdown: while the activity's
 * lockUntil lies ahead, the tick shows the seconds left in the error message; once it has passed,
 * the tick clears the message, re-enables the confirm button and cancels the lock timer. The
 * constructor takes the value before kind.
 */
package app.ui.tasks;

import common.Logger2;
import contract.DownloadTaskVideoPreviewView;

import com.drasavik.main.ui.activity.PasscodeLockActivity;
import com.drasavik.main.ui.presenter.PreviewCallback;

import java.util.Date;
import java.util.Timer;

import pdownloader.social.media.saver.video.downloader.R;

public final class PasscodeTimerTask implements Runnable {
    public final int kind;
    public final Object arg1;

    public PasscodeTimerTask(Object value, int kind) {
        this.kind = kind;
        this.arg1 = value;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object value = this.arg1;
        switch (kind) {
            case 0:
                DownloadTaskVideoPreviewView previewView = (DownloadTaskVideoPreviewView) ((PreviewCallback) value).presenter.view;
                // A null view skips the notice.
                if (previewView != null) {
                    previewView.showNameExists();
                    return;
                }
                return;
            default:
                PasscodeLockActivity passcodeLockActivity = ((PasscodeLockActivity.TimerTickListener) value).activity;
                Logger2 logger2 = PasscodeLockActivity.LOG;
                PasscodeLockActivity.LOG.debug("timerTick");
                Date date = passcodeLockActivity.lockUntil;
                // Without a lock deadline, the tick does nothing.
                if (date != null) {
                    // Seconds left until the lock expires
                    int time = (int) ((date.getTime() - new Date().getTime()) / 1000);
                    if (time < 0) {
                        passcodeLockActivity.setErrorMessage(null);
                        passcodeLockActivity.confirmButton.setEnabled(true);
                        passcodeLockActivity.confirmButton.setAlpha(1.0f);
                        Timer timer = passcodeLockActivity.lockTimer;
                        if (timer != null) {
                            // Clearing the field after cancel records that no lock timer is
                            // running any more.
                            timer.cancel();
                            passcodeLockActivity.lockTimer = null;
                        }
                    } else {
                        passcodeLockActivity.setErrorMessage(passcodeLockActivity.getResources().getString(R.string.lock_password_too_many_failed_attempts, Integer.valueOf(time)));
                    }
                    return;
                }
                return;
        }
    }
}
