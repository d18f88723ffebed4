package com.ironsource.sdk.controller;

import app.download.view.DownloadedTasksView;
import common.AppContextHolder;

/**
 * R8 merged lambda (kind, target, value), run on an executor. Kind 1: the downloaded list's
 * selection is cancelled; its view leaves selection on the main thread.
 */
public final class k0_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public k0_2(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        final DownloadedTasksView view = (DownloadedTasksView) value;
        AppContextHolder.post(new Runnable() {
            @Override
            public void run() {
                view.hideSelection();
            }
        });
    }
}
