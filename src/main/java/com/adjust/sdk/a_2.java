/*
 * Runnable whose selector, fixed at construction, picks one of five actions on the single target
 * object. Each case casts target to the type it expects, so a selector paired with the wrong
 * target type throws ClassCastException only when run is called. Selectors 0 to 3 hand the target
 * to one call each. Any other value treats target as a SubtitleTextView, restores its top margin
 * when needed and then repositions it.
 */
package com.adjust.sdk;

import com.welvelix.thvideoplayer.ui.view.SubtitleTextView;

import app.download2.DownloadTaskManager;

import net.pubnative.lite.sdk.mraid.MRAIDView;

import app.notification.NotificationHelper;

public final class a_2 implements Runnable {
    public final int selector;
    public final Object target;

    public a_2(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                ActivityHandler.B((ActivityHandler) target);
                return;
            case 1:
                ((com.mbridge.msdk.config.component.common.network.retry.c_2) target).c();
                return;
            case 2:
                NotificationHelper.showNotification(1004, ((DownloadTaskManager) target).appContext);
                return;
            case 3:
                MRAIDView.o((MRAIDView) target);
                return;
            default:
                SubtitleTextView view = (SubtitleTextView) target;
                // A negative margin means unset, so the saved one is restored only when none is
                // current and a saved one exists.
                if (view.currentTopMargin < 0 && view.savedTopMargin >= 0) {
                    view.currentTopMargin = view.savedTopMargin;
                }
                // fixPosition runs on every pass through this case, whether or not a margin was
                // restored.
                view.fixPosition();
        }
    }
}
