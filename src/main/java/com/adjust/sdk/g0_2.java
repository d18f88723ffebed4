/*
 * Runnable with three actions chosen by selector. Cases 0 and 1 delegate to static helpers. The
 * default case saves a SubtitleSyncDialog's pending sync offset, where NaN marks that no value is
 * pending.
 */
package com.adjust.sdk;

import com.ironsource.P2;

import common.Logger2;

import subtitle2.SubtitleController;

import app.player.ui.SubtitleSyncDialog;

public final class g0_2 implements Runnable {
    public final int selector;
    public final Object target;

    public g0_2(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                ActivityHandler.C((ActivityHandler) target);
                return;
            case 1:
                P2.g((P2) target);
                return;
            default:
                SubtitleSyncDialog dialog = (SubtitleSyncDialog) target;
                Logger2 log = SubtitleSyncDialog.LOG;
                // NaN means nothing is pending, so a run with no new offset does nothing; isNaN is
                // required because NaN never equals itself.
                if (!Float.isNaN(dialog.pendingOffset)) {
                    float syncOffset = dialog.pendingOffset;
                    // The pending value is cleared before the save, so repeated runs save it at
                    // most once. For example, a pendingOffset of 1.5 is saved on the first run,
                    // and a second run sees NaN and returns. With a null controller the value is
                    // dropped after the warning, not kept for another attempt.
                    dialog.pendingOffset = Float.NaN;

                    SubtitleController subtitleController = dialog.subtitleController;
                    if (subtitleController != null) {
                        subtitleController.saveSyncOffset(syncOffset);

                        log.debug("Debounced save sync offset: " + syncOffset);
                        return;
                    }

                    log.warn("Cannot save sync offset: SubtitleController is null", null);
                }
        }
    }
}
