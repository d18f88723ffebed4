/*
 * Closes the subtitle sheet and then opens a subtitle sync dialog on the player fragment, starting
 * from the offset given at construction. The sheet is dismissed before any check, so it closes
 * even when a guard stops the dialog from opening. The guards skip the dialog when the fragment is
 * detached, when a dialog is already held and added, or when no subtitle controller is reachable.
 */
package app.player.ui2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.player.FullScreenVideoController;
import app.player.ActivityVideoPlayManager;
import app.player.PlayerCallbackAdapter2;
import app.player.SubtitleSyncHost;
import app.player.ui.SubtitleSyncDialog;
import subtitle2.SubtitleController;

/**
 * Runnable that dismisses the subtitle sheet first, then opens the subtitle sync dialog.
 */
public final class SyncDialogRunnable implements Runnable {
    public final SubtitleSheetView listener;
    public final float offset;

    public SyncDialogRunnable(SubtitleSheetView listener, float offset) {
        this.listener = listener;
        this.offset = offset;
    }

    @Override
    public final void run() {
        SubtitleSheetView sheet = this.listener;
        sheet.dismiss();
        SubtitleSheetView.SubtitleSheetCallback callback = sheet.callback;
        if (callback != null) {
            PlayerCallbackAdapter2 adapter = (PlayerCallbackAdapter2) callback;
            FullScreenVideoController controller = adapter.controller;

            // Check if fragment context is still valid
            Fragment fragment = controller.fragment;
            if (fragment.getContext() == null || !fragment.isAdded()) {
                FullScreenVideoController.logger.error("Cannot show sync dialog: fragment context is null or not added", null);
                return;
            }

            // Check if a sync dialog is already showing
            Fragment progressOverlay = controller.subtitleSheetHolder;
            // The controller's holder field marks the open dialog. It is set below before show, so
            // a second run while that dialog is attached stops here.
            if (progressOverlay != null && progressOverlay.isAdded()) {
                FullScreenVideoController.logger.info("Sync dialog already showing, skip");
                return;
            }

            // If controls are still visible, hide them first
            if (controller.controlsVisible) {
                controller.hideControls(true);
            }

            // Cancels any pending hide of the controls, whether or not they were just hidden
            // above.
            controller.cancelPendingHideControls();

            // Need subtitle controller from current source
            ActivityVideoPlayManager.PlaybackListener source = controller.playbackListener;
            SubtitleController subtitleController = null;
            if (source != null) {
                subtitleController = source.manager.subtitleController;
            }
            if (subtitleController == null) {
                FullScreenVideoController.logger.error("Cannot show sync dialog: subtitle controller is null", null);
                return;
            }

            SubtitleSyncDialog dialog = new SubtitleSyncDialog();
            // Both fields start at the same value; for example, an offset of 1.5f gives an initial
            // and a current offset of 1.5f.
            dialog.initialOffset = offset;
            dialog.syncOffset = offset;
            controller.subtitleSheetHolder = dialog;
            dialog.subtitleController = subtitleController;
            SubtitleSyncHost subtitleRef = new SubtitleSyncHost(adapter);
            dialog.subtitleRef = subtitleRef;

            // Uses the child manager, so the dialog is attached to the player fragment rather than
            // to its activity.
            FragmentManager fraManager = fragment.getChildFragmentManager();
            dialog.show(fraManager, "SubtitleSyncDialog");
        }
    }
}
