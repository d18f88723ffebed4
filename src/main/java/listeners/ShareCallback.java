/*
 * Runs when the settings share row is tapped. It builds a plain-text send intent whose text is the
 * app's name followed by its store page address, made from the package name.
 */
package listeners;

import android.content.Intent;

import com.drasavik.main.ui.activity.SettingActivity;

import app.download4.SettingItemBinder;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * The settings row that shares the app: a text with the app's store page, through the chooser.
 */
public final class ShareCallback implements SettingItemBinder.ActionCallback {
    public final SettingActivity activity;

    public ShareCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name)
                + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // The chooser is titled with the share label and lists the target apps on every tap.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.setting_share)));
    }
}
