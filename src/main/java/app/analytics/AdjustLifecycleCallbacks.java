/*
 * Forwards each activity pause and resume to the Adjust SDK, so its session tracking follows the
 * foreground activity.
 */
package app.analytics;

import android.app.Activity;

import com.adjust.sdk.Adjust;

import common.BaseLifecycleCallbacks;

public final class AdjustLifecycleCallbacks extends BaseLifecycleCallbacks {
    @Override
    public final void onActivityPaused(Activity activity) {
        Adjust.onPause();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Adjust.onResume();
    }
}
