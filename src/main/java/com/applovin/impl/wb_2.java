package com.applovin.impl;

import app.download2.DownloadTaskManager;
import app.download2.DownloadTaskRetryController;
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
            case 1: {
                DownloadTaskRetryController controller = ((RetryCountdownTask) first).controller;
                // Each automatic retry counts; isRetryExhausted stops them after five without progress.
                synchronized (controller.failureCounts) {
                    Integer count = (Integer) controller.failureCounts.get(second);
                    controller.failureCounts.put(second, count == null ? 1 : count + 1);
                }
                DownloadTaskManager.getInstance(controller.context).resumeTask((Long) second, null);
                return;
            }
            default:
                return;
        }
    }
}
