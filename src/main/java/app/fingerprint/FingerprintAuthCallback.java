/*
 * Adapts FingerprintManager authentication callbacks to the FingerprintCallback held by the
 * listener's FingerprintState. Errors are logged and mapped to numeric codes, while failures and
 * successes are forwarded. Each forward is skipped when no callback is set. A selfCancelled flag
 * on the state lets one error caused by the app's own cancellation pass without reaching the
 * callback.
 */
package app.fingerprint;

import android.hardware.fingerprint.FingerprintManager;

import common.Logger2;

import app.lock.FingerprintAuthListener;
import fingerprint.FingerprintCallback;

public final class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {

    public final FingerprintAuthListener controller;

    public FingerprintAuthCallback(FingerprintAuthListener controller) {
        this.controller = controller;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        FingerprintAuthListener listener = (FingerprintAuthListener) controller;
        Logger2 log = FingerprintState.LOG;
        log.error("Fingerprint onAuthenticationError, errMsgId: " + errMsgId + ", errString: " + errString, null);
        FingerprintState authenticator = listener.authenticator;
        // This is checked before the callback, so a self-cancelled error never reaches it.
        if (authenticator.selfCancelled) {
            // the error was caused by our own cancellation
            log.info("Self cancel");
            // The flag is cleared so the next error is reported normally.
            authenticator.selfCancelled = false;
            return;
        }
        FingerprintCallback callback = authenticator.callback;
        if (callback != null) {
            // Lockout maps to code 1; any other error code maps to 3.
            if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                callback.onError(1);
                return;
            }
            callback.onError(3);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        // A failed attempt, such as an unrecognized finger, reaches onFailure without a code.
        FingerprintCallback callback = ((FingerprintAuthListener) controller).authenticator.callback;
        if (callback != null) {
            callback.onFailure();
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        FingerprintAuthListener listener = (FingerprintAuthListener) controller;
        // Help messages are logged as errors and reported with the same code 3 as a non-lockout
        // error.
        FingerprintState.LOG.error("Fingerprint onAuthenticationHelp, helpMsgId: " + helpMsgId + ", helpString: " + helpString, null);
        FingerprintCallback callback = listener.authenticator.callback;
        if (callback != null) {
            callback.onError(3);
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        FingerprintManager.CryptoObject cryptoObject = result.getCryptoObject();
        if (cryptoObject != null) {
            if (cryptoObject.getCipher() != null) {
                cryptoObject.getCipher();
            } else if (cryptoObject.getSignature() != null) {
                cryptoObject.getSignature();
            } else if (cryptoObject.getMac() != null) {
                cryptoObject.getMac();
            }
        }
        // Success is forwarded whether or not a CryptoObject came with the result.
        FingerprintCallback callback = ((FingerprintAuthListener) controller).authenticator.callback;
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
