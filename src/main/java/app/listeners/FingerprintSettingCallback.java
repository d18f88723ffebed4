/*
 * Keeps the settings switch in step with the result of fingerprint enrollment. On success it
 * checks the switch, stores the "FingerPrintUnlock" flag as true, asks the activity to refresh its
 * layout and shows a confirmation toast. On a failed match it unchecks the switch and shows a
 * short failure toast.
 */
package app.listeners;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.drasavik.main.ui.activity.SettingActivity;

import fingerprint.FingerprintCallback;
import app.settings2.AppPrefs;

import pdownloader.social.media.saver.video.downloader.R;

public final class FingerprintSettingCallback implements FingerprintCallback {

    public final SettingActivity activity;
    public final SwitchCompat switchView;

    public FingerprintSettingCallback(SettingActivity activity, SwitchCompat switchView) {
        this.activity = activity;
        this.switchView = switchView;
    }

    @Override
    public void onSuccess() {
        switchView.setChecked(true);
        AppPrefs.PREFS.putBoolean(activity, "FingerPrintUnlock", true);
        activity.postLayoutUpdate();
        Context context = activity;
        String message = context.getString(R.string.fingerprint_verification_is_turned_on);
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int errorCode) {
        // Only error code 1 is handled, by unchecking the switch and showing a long
        // too-many-attempts toast. Any other code leaves both the switch and the stored flag
        // untouched.
        if (errorCode == 1) {
            switchView.setChecked(false);
            Toast.makeText(activity, R.string.toast_try_too_many_with_fingerprint, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure() {
        switchView.setChecked(false);
        Context context = activity;
        String message = context.getString(R.string.fingerprint_verification_failed);
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
