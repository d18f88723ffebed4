package com.applovin.impl;

import app.download.view.DownloadedTasksView;

import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * Merged main-thread runnable: case 3 tells the downloaded list that a rename failed (a file of
 * that name is there already).
 */
public final class xa_2 implements Runnable {
    public final Object target;
    public final int kind;

    public xa_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                DownloadedTasksView view = (DownloadedTasksView) ((DownloadedListPresenter) target).view;
                if (view != null) {
                    view.showMessage(R.string.name_exist);
                }
                return;
            }
            default:
                return;
        }
    }
}
