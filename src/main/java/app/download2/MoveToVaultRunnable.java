/*
 * Runnable that moves one task to the vault through DownloadTaskManager.moveToVault on whatever
 * thread runs it, then, only when a callback was supplied, posts follow-up work built from that
 * callback through AppContextHolder.
 */
package app.download2;

import common.AppContextHolder;
import com.applovin.impl.sdk.u1_2;

public final class MoveToVaultRunnable implements Runnable {

    public final DownloadTaskManager manager;
    public final long taskId;
    public final DownloadTaskManager.PresenterListenerInterface callback;

    public MoveToVaultRunnable(DownloadTaskManager manager, long taskId, DownloadTaskManager.PresenterListenerInterface callback) {
        this.manager = manager;
        this.taskId = taskId;
        this.callback = callback;
    }

    public final void run() {
        manager.moveToVault(taskId, true);
        DownloadTaskManager.PresenterListenerInterface callback = this.callback;
        if (callback != null) {
            AppContextHolder.post(new u1_2(callback, 2));
        }
    }
}
