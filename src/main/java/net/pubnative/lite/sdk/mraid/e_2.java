/*
 * A single Runnable dispatches on the mode fixed at construction: mode 0 fires a state-change
 * event on an MRAIDView, mode 1 asks an UpdateController to update, and any other mode shows a
 * short rename-error toast. Each branch casts the captured target, so a target whose type does not
 * match its mode throws ClassCastException when run.
 */
package net.pubnative.lite.sdk.mraid;

import android.widget.Toast;

import app.dialog.RenameDialog;

import pdownloader.social.media.saver.video.downloader.R;

import update.UpdateController;

/**
 * Runs one of several actions on the captured object; {@link #b} selects the action.
 */
public final class e_2 implements Runnable {
    public final Object c;
    public final int b;

    public e_2(Object target, int mode) {
        this.b = mode;
        this.c = target;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 0: {
                MRAIDView view = (MRAIDView) c;
                view.fireStateChangeEvent();
                return;
            }
            case 1: {
                UpdateController.Callbacks outer = (UpdateController.Callbacks) c;
                UpdateController controller = outer.outer;

                // The update runs only while the controller's host is set, so a cleared host makes
                // this task a no-op.
                if (controller.host != null)
                    controller.performUpdate();
                return;
            }
            // Every mode other than 0 or 1 lands here, for example mode 7.
            default: {
                RenameDialog dialog = (RenameDialog) c;
                Toast.makeText(dialog.getContext(), dialog.getString(R.string.tips_rename_error), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
