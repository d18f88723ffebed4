/*
 * Handles the result of turning on fingerprint unlock for MainActivity. All three outcomes clear
 * the activity's fingerprintPending flag and show a toast. Only success also saves the
 * "FingerPrintUnlock" preference as true and dismisses the dialog tagged
 * "SetFingerprintVerificationDialogFragment".
 */
package com.drasavik.main.ui.activity;

import android.widget.Toast;

import app.settings2.AppPrefs;

import fingerprint.FingerprintCallback;

import pdownloader.social.media.saver.video.downloader.R;

public final class FingerprintVerificationCallback implements FingerprintCallback {
    public final MainActivity activity;

    public FingerprintVerificationCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        this.activity.fingerprintPending = false;
        Toast.makeText(this.activity, this.activity.getString(R.string.fingerprint_verification_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess() {
        AppPrefs.PREFS.setBoolean(this.activity, "FingerPrintUnlock", true);
        this.activity.fingerprintPending = false;
        Toast.makeText(this.activity, this.activity.getString(R.string.fingerprint_verification_is_turned_on), Toast.LENGTH_SHORT).show();
        this.activity.dismissDialogFragment("SetFingerprintVerificationDialogFragment");
    }

    @Override
    public final void onError(int errorCode) {
        this.activity.fingerprintPending = false;
        // Error code 1 gets the long too-many-attempts toast. Every other code falls back to the
        // same short failure toast that onFailure shows.
        if (errorCode == 1) {
            Toast.makeText(this.activity, R.string.toast_try_too_many_with_fingerprint, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this.activity, this.activity.getString(R.string.fingerprint_verification_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
