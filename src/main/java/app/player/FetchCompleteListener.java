/*
 * Serves two unrelated roles, and the owner's type depends on which one the instance was built
 * for. As a task completion listener, owner must be a CountDownLatch; as a lock listener, it must
 * be a FullScreenVideoController.
 */
package app.player;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.welvelix.thvideoplayer.ui.view.LockView;

import app.helpers.TabRefreshRunnable;
import common.AppContextHolder;
import config.ConfigFetcher;

import java.util.concurrent.CountDownLatch;

public final class FetchCompleteListener implements LockView.LockListener, OnCompleteListener {

    public final Object owner;

    public FetchCompleteListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Task task) {
        CountDownLatch latch = (CountDownLatch)owner;
        ConfigFetcher.LOG.info("Fetch and activate complete. Result: " + task.isSuccessful());
        // The latch is counted down whether the fetch succeeded or failed, so waiters are released
        // either way before the refresh runnable is posted.
        latch.countDown();
        AppContextHolder.post(new TabRefreshRunnable(task, 2));
    }

    @Override
    public void onLockToggle() {
        ((FullScreenVideoController)owner).toggleLock();
    }
}
