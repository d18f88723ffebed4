/*
 * Handles the outcome of the in-app review flow started from the rate-stars screen. On success it
 * stores "rate_never_show" as true and logs a success event. On failure it logs a failure event
 * and falls back to the app's own rate dialog.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;

import com.drasavik.main.ui.activity.RateStartsActivity;

import analytics.AnalyticsLogger;
import app.settings2.AppPrefs;
import app.review.ReviewLauncher;
import app.tracking.EventTracker;

public final class RateResultCallback implements ReviewLauncher.ReviewCallback {

    public final Context context;
    public final Activity activity;

    public RateResultCallback(Activity activity, Context context) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        RateStartsActivity.LOG.i("Play In-App Review flow finished, mark rate-never-show");
        AppPrefs.PREFS.putBoolean(context, "rate_never_show", true);
        
        EventTracker instance = EventTracker.getInstance();
        AnalyticsLogger.logEvent("result", "success", instance, "RateStarPlayReview");
    }

    @Override
    public void onFailure(Throwable th) {
        RateStartsActivity.LOG.e("Play In-App Review failed, fallback to self rate dialog", th);

        EventTracker instance = EventTracker.getInstance();
        AnalyticsLogger.logEvent("result", "fail", instance, "RateStarPlayReview");

        Activity activity = this.activity;
        // A finishing or destroyed activity cannot be used to launch the dialog, so the separately
        // held context is used instead; otherwise the activity itself is used.
        Context targetContext = (activity.isFinishing() || activity.isDestroyed())
                ? context : (Context) activity;
        RateStartsActivity.launchRateDialog(targetContext);
    }
}
