/*
 * Serves as three unrelated callbacks over one target field: a retry callback for rewarded ad
 * loading, a task awaiter, and a fragment-result handler for the fingerprint dialog. Each method
 * casts target to the type its own role needs. An instance must therefore be built with the
 * matching object for the role it is registered in; otherwise that method throws
 * ClassCastException.
 */
package admob;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.o0_2;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.drasavik.main.ui.activity.MainActivity;

import app.ads3.AdRetryHelper;
import app.ads.loader.FingerprintAuthenticator;
import common.Logger2;
import pdownloader.social.media.saver.video.downloader.R;
import tasks.TaskAwaiter;
import tasks.TaskHolder;
import tasks.TaskToken;

public final class MainActivityFingerprintCallback implements AdRetryHelper.RetryCallback, o0_2, TaskAwaiter {
    public final Object target;

    public MainActivityFingerprintCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public void onRetry() {
        // The retry reloads through the rewarded provider that owns this retry action, passing
        // false.
        AdmobRewardedAdProvider.RetryAction retryAction = (AdmobRewardedAdProvider.RetryAction) this.target;
        retryAction.provider.doLoadAd(false);
    }

    @Override
    public Object awaitTask(TaskToken it) {
        return FirebaseMessagingRegistrar.a((TaskHolder) this.target, it);
    }

    @Override
    public void e(Bundle result, String requestKey) {
        MainActivity mainActivity = (MainActivity) this.target;
        Logger2 logger2 = MainActivity.LOG;
        // Only a positive result for "request_key" does anything. Putting the constant first keeps
        // a missing "bundle_result" (null) from throwing.
        if (requestKey.equals("request_key") && "bundle_positive".equals(result.getString("bundle_result"))) {
            // If a verification is already pending, the failure message is shown and the dialog
            // dismissed. Otherwise the user is prompted, auth is started, and fingerprintPending
            // stores the boolean that startFingerprintAuth returns.
            if (mainActivity.fingerprintPending) {
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(mainActivity, mainActivity.getString(R.string.fingerprint_verification_failed), 1).show();
                mainActivity.dismissDialogFragment("SetFingerprintVerificationDialogFragment");
            } else {
                Toast.makeText(mainActivity, mainActivity.getString(R.string.please_verify_your_fingerprint), 1).show();
                mainActivity.fingerprintPending = FingerprintAuthenticator.getInstance(mainActivity).startFingerprintAuth(new com.drasavik.main.ui.activity.FingerprintVerificationCallback(mainActivity));
            }
        }
    }
}
