package com.applovin.impl.adview;

import app.ads.loader.UserPresentMonitor;
import app.notification.NotificationTask;
import common.ExecutorHolder;

/**
 * R8 merged lambda: target and case number, the switch in run(). Cases of other callers are added
 * here by their parts.
 */
public final class t_2 implements Runnable {
    public final Object target;
    public final int kind;

    public t_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4:
                // The user unlocked the device: the user-present reminders (finished or failed
                // downloads, then the daily ones) are tried off the main thread.
                ExecutorHolder.executor.execute(new NotificationTask(((UserPresentMonitor) target).context, 0));
                return;
            case 3:
                // The downloaded page's folder tab was selected: the new-album dot is brought up
                // to date (cleared once the album list is the page shown).
                ((app.downloaded.list.DownloadedTabListener) target).fragment.refreshRedDot();
                return;
            default:
                throw new IllegalArgumentException("t_2 case " + kind);
        }
    }
}
