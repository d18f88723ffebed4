package app.fingerprint;

import android.hardware.fingerprint.FingerprintManager;

import fingerprint.FingerprintCallback;

/**
 * Hands the platform's fingerprint results to the state's callback: success, a failed finger, or
 * an error (1 for lockout, 3 otherwise); the error of the app's own cancel is swallowed.
 */
public final class AuthCallback extends FingerprintManager.AuthenticationCallback {
    public final FingerprintState state;

    public AuthCallback(FingerprintState state) {
        this.state = state;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        FingerprintState.LOG.error("Fingerprint onAuthenticationError, errMsgId: " + errMsgId + ", errString: " + errString, null);
        if (state.cancelled) {
            state.cancelled = false;
            return;
        }
        FingerprintCallback callback = state.callback;
        if (callback != null) {
            callback.onError(errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT ? 1 : 3);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        FingerprintCallback callback = state.callback;
        if (callback != null) {
            callback.onFailure();
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        FingerprintCallback callback = state.callback;
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
