/*
 * Long-press handler for the sync buttons: sets the repeat flag and direction before
 * startRepeatAdjust, whose guard would otherwise return at once, and returns true to consume the
 * long click so no tap step follows when the finger lifts.
 */
package app.player.ui;

import android.view.View;

public final class SyncStepLongClickListener implements View.OnLongClickListener {
    public final SubtitleSyncDialog dialog;
    public final int direction;

    public SyncStepLongClickListener(SubtitleSyncDialog subtitleSyncDialog, int i) {
        this.dialog = subtitleSyncDialog;
        this.direction = i;
    }

    @Override
    public final boolean onLongClick(View it) {
        SubtitleSyncDialog subtitleSyncDialog = this.dialog;
        subtitleSyncDialog.repeating = true;
        subtitleSyncDialog.holdDirection = this.direction;
        subtitleSyncDialog.startRepeatAdjust();
        return true;
    }
}
