/*
 * Settings action that opens the feedback screen when the network is available and otherwise shows
 * a network-error toast.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.util.AndroidUtil;
import com.welvelix.feedback.ui.activity.FeedbackActivity;
import com.drasavik.main.ui.activity.SettingActivity;

import pdownloader.social.media.saver.video.downloader.R;

public final class OpenFeedbackCallback implements app.download4.SettingItemBinder.ActionCallback {
    public final SettingActivity activity;

    public OpenFeedbackCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Context context = this.activity;
        // The network is checked only at tap time, before the screen starts.
        if (AndroidUtil.isNetworkAvailable(context)) {
            context.startActivity(new Intent(context, FeedbackActivity.class));
        } else {
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(context, R.string.msg_network_error, 1).show();
        }
    }
}
