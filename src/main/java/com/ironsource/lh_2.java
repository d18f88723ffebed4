package com.ironsource;

import app.download2.DownloadTaskManager;

/** Merged runnable (target, kind): kind 1 restarts the download queue (at start and when the network is back). */
public final class lh_2 implements Runnable {
    public final Object target;
    public final int kind;

    public lh_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ((DownloadTaskManager) target).restoreTasks();
                return;
            default:
                return;
        }
    }
}
