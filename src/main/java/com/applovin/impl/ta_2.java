package com.applovin.impl;

import com.drasavik.main.ui.presenter.HomePresenter;

import java.util.ArrayList;

import contract.HomeView;

/**
 * R8 merged lambda: a case number and two captured values. Cases of other callers are added here
 * by their parts.
 */
public final class ta_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ta_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                // HomePresenter.loadHomeItems: the built list reaches the home view.
                HomeView view = ((HomePresenter) first).view;
                if (view != null) {
                    view.setShortcuts((ArrayList) second);
                }
                return;
            }
            case 3: {
                // DownloadedListPresenter.retryFailedTask: the task read on the worker goes to the
                // downloaded list, which opens it again.
                app.download.view.DownloadedTasksView view = (app.download.view.DownloadedTasksView)
                        ((com.drasavik.main.business.playlist.presenter.DownloadedListPresenter) first).view;
                if (view != null && second != null) {
                    view.openDownloadedTask((com.drasavik.main.business.download.model.DownloadedTaskData) second);
                }
                return;
            }
            default:
                throw new IllegalArgumentException("ta_2 case " + kind);
        }
    }
}
