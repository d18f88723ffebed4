/*
 * Reacts to external storage being mounted or unmounted, showing a short toast in both cases. On
 * mount it hands a settings task to AppContextHolder when a host is attached. On unmount it resets
 * the stored download location and, if a host is attached, posts a media event on the default
 * EventBus.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.mediaui.ContextHolder;
import app.model.MediaEventMessage;
import app.settings2.AppPrefs;
import app.ui.tasks.SettingTaskRunnable;

import common.AppContextHolder;
import common.Logger2;

import org.greenrobot.eventbus.EventBus;

import pdownloader.social.media.saver.video.downloader.R;

public final class StorageReceiver extends BroadcastReceiver {
    private static final String TAG = Logger2.TAG;
    /**
     * Optional; while it is null, a mount skips the settings task and an unmount skips the event
     * post.
     */
    public ContextHolder host;

    @Override // android.content.BroadcastReceiver
    public final void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        // Intents without an action are ignored.
        if (action != null) {
            if ("android.intent.action.MEDIA_MOUNTED".equals(action)) {
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, context.getString(R.string.sd_card_insert), 0).show();
                ContextHolder contextHolder = this.host;
                if (contextHolder != null) {
                    final Context context2 = contextHolder.context;
                    // The task gets the host's context rather than the receiver's, and post
                    // receives it together with 1000L.
                    AppContextHolder.post(new SettingTaskRunnable(context2, 2), 1000L);
                    return;
                }
                return;
            }
            if ("android.intent.action.MEDIA_UNMOUNTED".equals(action)) {
                Toast.makeText(context, context.getString(R.string.sd_card_removed), 0).show();
                // Writes 0 under download_location before the event is posted, so anything
                // handling the event reads the new value.
                AppPrefs.PREFS.putInt(context, 0, "download_location");
                if (this.host != null) {
                    EventBus.getDefault().post(new MediaEventMessage());
                }
            }
        }
    }
}
