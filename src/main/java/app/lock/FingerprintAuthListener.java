package app.lock;

import app.fingerprint.FingerprintState;

/**
 * Hands the platform's fingerprint results (through FingerprintAuthCallback) to the state of the
 * running check.
 */
public final class FingerprintAuthListener {
    public final FingerprintState authenticator;

    public FingerprintAuthListener(FingerprintState authenticator) {
        this.authenticator = authenticator;
    }
}
