/*
 * Runs when the clear-cache setting is tapped. It queues a NotificationTask of kind 3 on the
 * shared executor, shows a success toast at once and records a tracking event.
 */
package app.listeners;

import android.widget.Toast;

import com.drasavik.main.ui.activity.SettingActivity;

import common.ExecutorHolder;

import app.notification.NotificationTask;

import app.download4.SettingItemBinder;

import app.tracking.EventTracker;

import pdownloader.social.media.saver.video.downloader.R;

public final class ClearCacheCallback implements SettingItemBinder.ActionCallback {

    public final SettingActivity activity;

    public ClearCacheCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        // The task is handed to the executor and not awaited, so the toast and the event do not
        // wait for the work to finish.
        ExecutorHolder.executor.execute(new NotificationTask(this, 3));
        Toast.makeText(this.activity,
                        this.activity.getString(R.string.clear_cache_success),
                        Toast.LENGTH_SHORT)
                .show();

        EventTracker.getInstance().trackEvent("click_clear_cache_in_setting", null);
    }
}
