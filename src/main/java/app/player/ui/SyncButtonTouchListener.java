/*
 * Ends a long-press repeat on SubtitleSyncDialog when the finger lifts or the gesture is
 * cancelled: it removes the pending repeat runnable, clears the repeat flags and re-arms the idle
 * timer.
 */
package app.player.ui;

import android.view.MotionEvent;
import android.view.View;

import com.ironsource.ai_2;

import common.Logger2;

public final class SyncButtonTouchListener implements View.OnTouchListener {
    public final SubtitleSyncDialog dialog;

    public SyncButtonTouchListener(SubtitleSyncDialog subtitleSyncDialog) {
        this.dialog = subtitleSyncDialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Logger2 logger = SubtitleSyncDialog.LOG;
        // Actions 1 and 3 are MotionEvent.ACTION_UP and ACTION_CANCEL.
        if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
            SubtitleSyncDialog subtitleSyncDialog = this.dialog;
            ai_2 repeatRunnable = subtitleSyncDialog.repeatAdjustRunnable;
            if (repeatRunnable != null) {
                subtitleSyncDialog.handler.removeCallbacks(repeatRunnable);
            }
            this.dialog.repeating = false;
            this.dialog.holdDirection = 0;
            this.dialog.scheduleAutoHide();
        }
        // Returning false leaves the event to the button, so its tap and long-press detection
        // still run.
        return false;
    }
}
