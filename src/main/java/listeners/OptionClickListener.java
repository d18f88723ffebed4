/*
 * Handles a tap on the fingerprint tip's OK button. It asks the user to verify and starts
 * authentication through the shared authenticator. Only on success does it store FingerPrintUnlock
 * as true, show a confirmation and close the dialog. An error and a plain failure show the same
 * failure toast and leave the dialog open, so the user can tap OK again.
 */
package listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.ads.loader.FingerprintAuthenticator;
import app.dialog.SetFingerprintDialog;
import app.settings2.AppPrefs;
import fingerprint.FingerprintCallback;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * Merged click listener (R8): kind 5 is the OK button of the fingerprint tip: the finger is
 * verified first, then fingerprint unlock is turned on and the tip closes.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public OptionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            default: {
                SetFingerprintDialog dialog = (SetFingerprintDialog) target;
                // The application context is taken once, so the toasts and the preference write in
                // the later callbacks do not depend on the dialog's own context.
                Context context = dialog.requireContext().getApplicationContext();
                Toast.makeText(context, R.string.please_verify_your_fingerprint, Toast.LENGTH_LONG).show();
                FingerprintAuthenticator.getInstance(context).startFingerprintAuth(new FingerprintCallback() {
                    @Override
                    public void onSuccess() {
                        AppPrefs.PREFS.setBoolean(context, "FingerPrintUnlock", true);
                        Toast.makeText(context, R.string.fingerprint_verification_is_turned_on, Toast.LENGTH_LONG).show();
                        // dismissAllowingStateLoss does not throw if success arrives after the
                        // dialog's host has saved its state.
                        dialog.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onError(int errorCode) {
                        Toast.makeText(context, R.string.fingerprint_verification_failed, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailure() {
                        Toast.makeText(context, R.string.fingerprint_verification_failed, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }
}
