package com.applovin.impl;

import android.content.Context;

import app.download2.DownloadTaskManager;
import app.download2.DownloadedTaskController;
import app.player.FullScreenVideoController;
import maincontract.MainView;
import app.ui2.VideoViewFragment;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 3: 120 ms after a restored background session reloaded, the player widgets take the
 * controller's state again (position, play state), now that the reload has settled.
 */
public final class ub_2 implements Runnable {
    public final Object target;
    public final int kind;

    public ub_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                // MainPresenter.loadHomeData, on the background pool: the download stores the
                // tabs read are opened before the tabs ask for them.
                Context context = ((MainView) target).getContext();
                if (context != null) {
                    DownloadTaskManager.getInstance(context);
                    DownloadedTaskController.getInstance(context);
                }
                return;
            }
            case 3:
                FullScreenVideoController widgets = ((VideoViewFragment<?>) target).widgetController;
                if (widgets != null) {
                    widgets.syncWithPlayer();
                }
                return;
            default:
        }
    }
}
