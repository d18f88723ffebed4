/*
 * Handles the result of the review request started by ReviewLauncher. A failed task, a null
 * ReviewInfo, or an activity that is finishing or destroyed each ends in onFailure with the
 * reason. Otherwise the activity and ReviewInfo go to the review manager, and the task it returns
 * gets an ObjectHolderListener holding the same callback.
 */
package app.review;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import app.ads.ObjectHolderListener;
import common.Logger2;

public final class ReviewFlowListener implements OnCompleteListener {

    public final com.google.android.play.core.review.b_2 reviewManager;

    public final Activity activity;

    public final ReviewLauncher.ReviewCallback callback;

    public ReviewFlowListener(ReviewLauncher.ReviewCallback reviewCallback, Activity activity,
            com.google.android.play.core.review.b_2 reviewManager) {
        this.callback = reviewCallback;
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void onComplete(Task task) {
        Logger2 logger2 = ReviewLauncher.logger;
        ReviewLauncher.ReviewCallback reviewCallback = this.callback;
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            logger2.error("requestReviewFlow failed", exception);
            reviewCallback.onFailure(exception);
            return;
        }
        ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
        if (reviewInfo == null) {
            logger2.error("requestReviewFlow returned null ReviewInfo", null);
            reviewCallback.onFailure(new IllegalStateException("ReviewInfo is null"));
            return;
        }
        Activity activity = this.activity;
        // This is checked here because the request completes later on its own, and the activity
        // may have closed while it was pending.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            this.reviewManager.a(activity, reviewInfo).addOnCompleteListener(new ObjectHolderListener(reviewCallback));
            return;
        }
        logger2.warn("Activity finishing/destroyed before launchReviewFlow", null);
        reviewCallback.onFailure(new IllegalStateException("Activity is gone"));
    }
}
