package com.ironsource;

import app.dialog.MediaSelectDialogFragment;
import app.download2.DownloadTaskManager;
import app.media.MixMediaData;


import common.AppContextHolder;
import maincontract.MainView;

/**
 * Merged runnable: case 2 counts the downloads still running (background) and shows the count on
 * the main screen's badge; case 6 shows mixed media in the select dialog.
 */
public final class pk_2 implements Runnable {
    public final int selector;
    public final Object first;
    public final Object second;

    public pk_2(int selector, Object first, Object second) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 2: {
                MainView view = (MainView) second;
                int count = DownloadTaskManager.getInstance(view.getContext()).getDownloadingTasks().size();
                AppContextHolder.runOnMainThread(() -> view.updateDownloadingBadge(count));
                return;
            }
            case 6: {
                MediaSelectDialogFragment fragment = (MediaSelectDialogFragment) first;
                if (fragment.isAdded()) {
                    fragment.showMediaList(((MixMediaData) second).groups);
                }
                return;
            }
            default:
                return;
        }
    }
}
