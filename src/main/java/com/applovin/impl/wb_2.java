package com.applovin.impl;

import app.download2.DownloadTaskManager;
import app.download2.RetryCountdownTask;

/**
 * Merged main-thread runnable (kind, first, second): kind 1 resumes a failed download whose retry
 * countdown ran out.
 */
public final class wb_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public wb_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                DownloadTaskManager.getInstance(((RetryCountdownTask) first).controller.context).resumeTask((Long) second, null);
                return;
            default:
                return;
        }
    }
}
