package app.listeners;

import android.app.Activity;

import com.drasavik.main.ui.activity.RateStartsActivity;

import app.review.ReviewLauncher;

public final class InAppReviewCallback implements ReviewLauncher.ReviewCallback {

    public final Activity activity;

    public InAppReviewCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Success only means the review API flow returned, not that a review UI was shown.
        RateStartsActivity.LOG.i("forceLaunchPlayInAppReview: API flow finished (UI not guaranteed by Play)");
        Activity activity = this.activity;
        // runOnUiThread runs the follow-up at once if already on the UI thread; otherwise it posts
        // it. Failure is only logged.
        activity.runOnUiThread(new com.applovin.impl.sdk.b0_2(activity, 3));
    }

    @Override
    public void onFailure(Throwable th) {
        RateStartsActivity.LOG.e("forceLaunchPlayInAppReview failed", th);
    }
}
