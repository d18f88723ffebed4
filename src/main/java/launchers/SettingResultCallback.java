package launchers;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.drasavik.main.ui.activity.SettingActivity;

import app.settings2.AppPrefs;

/**
 * Merged result callback (R8): kind 4 is the passcode screen opened by the vault lock switch of a
 * SettingActivity: a passcode was set, so the vault lock goes on and the list shows it.
 */
public final class SettingResultCallback implements ActivityResultCallback<ActivityResult> {
    public final Object target;
    public final int kind;

    public SettingResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (kind) {
            default: {
                SettingActivity activity = (SettingActivity) target;
                if (result != null && result.getResultCode() == Activity.RESULT_OK) {
                    AppPrefs.PREFS.setBoolean(activity, "enable_vault_lock", true);
                }
                activity.postLayoutUpdate();
            }
        }
    }
}
