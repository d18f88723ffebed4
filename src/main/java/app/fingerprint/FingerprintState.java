package app.fingerprint;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

import common.Logger2;
import fingerprint.FingerprintCallback;

/**
 * State of the app's fingerprint check: the manager helper, the key and cipher it unlocks, the
 * running request's signal and who hears the result.
 */
public final class FingerprintState {
    public static final Logger2 LOG = new Logger2("FingerprintState");

    public e3.b_2 helper;
    public boolean selfCancelled;
    public FingerprintCallback callback;
    public KeyStore keyStore;
    public Cipher cipher;
    public KeyGenerator keyGenerator;
    public h3.c_2 cancellationSignal;
    public FingerprintAuthCallback authCallback;
}
