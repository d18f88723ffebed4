/*
 * A single adapter whose held object plays a different role for each callback. It is an AdHost
 * when execute removes a controller, a VaultAlbumListSelectFragment when an activity result
 * arrives, and a ReviewLauncher.ReviewCallback when a task completes. Each method casts holder to
 * the type it needs, so a holder of another type throws ClassCastException.
 */
package app.ads;

import android.app.Activity;

import androidx.activity.result.ActivityResult;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import common.Logger2;

import app.downloaded.list.VaultAlbumListSelectFragment;
import app.review.ReviewLauncher;

import app.util.Executable;

public final class ObjectHolderListener implements Executable, f.a_2, OnCompleteListener {

    public final Object holder;

    public ObjectHolderListener(Object holder) {
        this.holder = holder;
    }

    @Override
    public void execute(Object value) {
        AdHost host = (AdHost)holder;
        AdPhaseController controller = (AdPhaseController)value;
        host.controllers.remove(controller);
    }

    @Override
    public void onActivityResult(Object result) {
        VaultAlbumListSelectFragment fragment = (VaultAlbumListSelectFragment)holder;
        ActivityResult activityResult = (ActivityResult)result;
        // The activity is finished only on RESULT_OK, and only while the fragment still has one.
        if (activityResult.getResultCode() == Activity.RESULT_OK && fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onComplete(Task task) {
        ReviewLauncher.ReviewCallback callback = (ReviewLauncher.ReviewCallback)holder;
        Logger2 log = ReviewLauncher.LOG;
        // Success returns early, so onFailure is never called for the same task.
        if (task.isSuccessful()) {
            log.info("launchReviewFlow finished successfully");
            callback.onSuccess();
            return;
        }
        Exception exception = task.getException();
        log.error("launchReviewFlow failed", exception);
        callback.onFailure(exception);
    }
}
