package com.applovin.impl.mediation.ads;

import app.ads.loader.WebBrowserTabController;
import app.ui.tasks.TabCountTrackRunnable;
import common.AppContextHolder;
import contract.WebBrowserManageTabView;

/**
 * Merged lambda: case 1 counts the browser's tab groups and shows the count in the tab manager's
 * title bar.
 */
public final class k_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public k_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
            default: {
                int count = ((WebBrowserTabController) target).countTabGroups();
                AppContextHolder.post(new TabCountTrackRunnable((WebBrowserManageTabView) arg, count));
            }
        }
    }
}
