/*
 * Forwards fingerprint results on the passcode lock screen to its activity. Success unlocks. An
 * error or a failed match reports a failure to the activity before any toast appears.
 */
package app.listeners;

import android.widget.Toast;

import com.drasavik.main.ui.activity.PasscodeLockActivity;

import common.Logger2;
import fingerprint.FingerprintCallback;

import pdownloader.social.media.saver.video.downloader.R;

public final class FingerprintVerifyCallback implements FingerprintCallback {

    public final PasscodeLockActivity activity;

    public FingerprintVerifyCallback(PasscodeLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        final Logger2 logger = PasscodeLockActivity.LOG;
        activity.onFingerprintUnlocked();
    }

    @Override
    public void onError(int errorCode) {
        final Logger2 logger = PasscodeLockActivity.LOG;
        PasscodeLockActivity activity = this.activity;
        activity.onFingerprintFailed();
        // Every error reports a failure, but only code 1 adds the too-many-attempts toast; other
        // codes stay silent.
        if (errorCode == 1) {
            Toast.makeText(activity, R.string.toast_try_too_many_with_fingerprint, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure() {
        final Logger2 logger = PasscodeLockActivity.LOG;
        PasscodeLockActivity activity = this.activity;
        activity.onFingerprintFailed();
        // A failed match always shows a long failure toast, whatever happened before.
        Toast.makeText(activity, R.string.fingerprint_verification_failed, Toast.LENGTH_LONG).show();
    }
}
