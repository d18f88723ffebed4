/*
 * Starts an in-app review by building a review manager on a PlayContextWrapper around the
 * application context and attaching a ReviewFlowListener to the request task. Anything thrown
 * during this setup is logged and passed to onFailure, so the caller always hears back through the
 * callback.
 */
package app.review;

import android.app.Activity;
import android.content.Context;

import common.Logger2;

import app.play.PlayContextWrapper;

public final class ReviewLauncher {

    public static final Logger2 logger =
            new Logger2("PlayInAppReviewHelper");

    /**
     * Another name for logger, with the same tag.
     */
    public static final Logger2 LOG = logger;

    public static void launchReview(Activity activity, ReviewCallback reviewCallback) {
        try {
            Context applicationContext = activity.getApplicationContext();
            // Falls back to the first context if getApplicationContext returns null.
            Context applicationContext2 = applicationContext.getApplicationContext();
            if (applicationContext2 == null) {
                applicationContext2 = applicationContext;
            }
            PlayContextWrapper playContextWrapper = new PlayContextWrapper(applicationContext2);
            com.google.android.play.core.review.b_2 reviewManager =
                    new com.google.android.play.core.review.b_2(playContextWrapper);
            reviewManager.b().addOnCompleteListener(new ReviewFlowListener(reviewCallback, activity, reviewManager));
        } catch (Throwable th) {
            logger.error("launchReview threw", th);
            reviewCallback.onFailure(th);
        }
    }

    public interface ReviewCallback {
        void onSuccess();

        void onFailure(Throwable th);
    }
}
