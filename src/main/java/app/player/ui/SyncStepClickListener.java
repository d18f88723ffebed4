/*
 * Tap handler for the sync buttons: one step of direction × 0.1 s, e.g. -1 gives -0.1 s, skipped
 * while a long-press repeat is running.
 */
package app.player.ui;

import android.view.View;

public final class SyncStepClickListener implements View.OnClickListener {
    public final SubtitleSyncDialog dialog;
    public final int direction;

    public SyncStepClickListener(SubtitleSyncDialog subtitleSyncDialog, int i) {
        this.dialog = subtitleSyncDialog;
        this.direction = i;
    }

    @Override
    public final void onClick(View it) {
        if (!this.dialog.repeating) {
            this.dialog.adjustOffset(this.direction * 0.1f);
        }
    }
}
