package storage;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.drasavik.main.ui.activity.SettingActivity;

import app.settings2.AppPrefs;

/**
 * Result of the passcode screen opened by the app lock switch: a passcode was set, so the app
 * lock goes on (and screenshots off, as the switch does), and the list shows it.
 */
public final class StorageResultCallback implements ActivityResultCallback<ActivityResult> {
    public final SettingActivity activity;

    public StorageResultCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result == null || result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        AppPrefs.PREFS.setBoolean(activity, "is_unlocked", true);
        AppPrefs.PREFS.setBoolean(activity, "enable_app_lock", true);
        AppPrefs.PREFS.setBoolean(activity, "allow_screenshot", false);
        activity.postLayoutUpdate();
    }
}
