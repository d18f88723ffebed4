package fingerprint;

/**
 * Told how a fingerprint check ended. onError's code 1 means too many attempts (lockout); any
 * other code is a plain error.
 */
public interface FingerprintCallback {
    void onSuccess();

    void onError(int errorCode);

    void onFailure();
}
