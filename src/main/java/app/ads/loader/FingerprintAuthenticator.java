/*
 * Keeps one shared object whose impl field holds fingerprint state, runs fingerprint
 * authentication with a key from the Android keystore, and also implements the search engine
 * callbacks, which act on impl as a tab callback adapter's home fragment. startFingerprintAuth
 * stores the caller's callback, checks for hardware and enrolled fingerprints, obtains a keystore,
 * an AES/CBC/PKCS7 cipher and a key generator, generates default_key, initialises the cipher for
 * encryption and hands it with a new cancellation signal and an auth callback to the state's
 * helper. cancelFingerprintAuth marks the cancel as self-made, signals it and drops both
 * callbacks, so the next start must supply its callback again.
 */
package app.ads.loader;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.drasavik.main.ui.activity.WebBrowserEditUrlActivity;
import com.drasavik.main.ui.view.SearchEnginLayout;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import app.browser.HomeFragment;
import app.browser.TabCallbackAdapter;
import common.Logger2;
import app.fingerprint.FingerprintAuthCallback;
import app.lock.FingerprintAuthListener;
import fingerprint.FingerprintCallback;
import app.fingerprint.FingerprintState;
import app.home.MediaItem;
import search.SearchEnginCallback;

public final class FingerprintAuthenticator implements SearchEnginCallback {

    public static FingerprintAuthenticator instance;
    public Object impl;

    /**
     * Built once under the class lock; the state starts not self-cancelled with a helper made from
     * the application context, so later calls' contexts are ignored.
     */
    public static FingerprintAuthenticator getInstance(Context context) {
        if(instance == null) {
            synchronized(FingerprintAuthenticator.class) {
                if(instance == null) {
                    FingerprintAuthenticator authenticator = new FingerprintAuthenticator();
                    FingerprintState state = new FingerprintState();
                    state.selfCancelled = false;
                    Context applicationContext = context.getApplicationContext();
                    state.helper = new e3.b_2(applicationContext);
                    authenticator.impl = state;
                    instance = authenticator;
                }
            }
        }

        return instance;
    }

    public FingerprintAuthenticator() {
        super();
    }

    /**
     * Tells the home fragment's search layout to update its engine icon; nothing happens when impl
     * or the layout is null.
     */
    @Override
    public void refreshSearchEngine() {
        MediaItem mediaItem = (MediaItem)this.impl;
        if(mediaItem != null) {
            SearchEnginLayout searchLayout = ((TabCallbackAdapter) mediaItem).tabFragment.searchLayout;
            if(searchLayout != null) {
                searchLayout.updateEngineIcon();
            }
        }
    }

    /**
     * Starts the URL edit activity through the home fragment's launcher with is_from_home set to
     * true; nothing happens when impl is null.
     */
    @Override
    public void openUrlEdit() {
        MediaItem mediaItem = (MediaItem) this.impl;
        if(mediaItem != null) {
            HomeFragment fragment = ((TabCallbackAdapter) mediaItem).tabFragment;
            Intent intent = new Intent(fragment.getContext(), WebBrowserEditUrlActivity.class);
            intent.putExtra("is_from_home", true);
            fragment.browserLauncher.launch(intent, null);
        }
    }

    /**
     * Checks hardware presence only, not enrolled fingerprints as startFingerprintAuth does; any
     * exception during the lookup is logged and gives false.
     */
    public boolean isFingerprintAvailable() {
        boolean available;
        FingerprintState state = (FingerprintState) this.impl;
        try {
            FingerprintManager manager = e3.b_2.b(state.helper.a);
            if(manager != null && manager.isHardwareDetected()) {
                available = true;
                return available;
            }

            available = false;
        }
        catch(Exception e) {
            FingerprintState.LOG.error(null, e);
            return false;
        }

        return available;
    }

    /**
     * Returns true once the request has been handed to the helper without throwing, not when a
     * finger is recognised; later results go through the auth callback built around the state.
     * Each failed setup step logs and returns false without touching the callback; only missing
     * hardware or no enrolled fingerprints reaches onError(3).
     */
    public boolean startFingerprintAuth(FingerprintCallback callback) {
        FingerprintState state = (FingerprintState) this.impl;
        Logger2 logger = FingerprintState.LOG;
        state.callback = callback;
        e3.b_2 helper = state.helper;
        FingerprintManager hardwareManager = e3.b_2.b(helper.a);
        if (hardwareManager != null && hardwareManager.isHardwareDetected()) {
            FingerprintManager fingerprintManager = e3.b_2.b(helper.a);
            if (fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints()) {
                logger.info("==> initFingerPrint");
                try {
                    state.keyStore = KeyStore.getInstance("AndroidKeyStore");
                } catch (KeyStoreException e) {
                    logger.error("Failed to get an instance of KeyStore", e);

                    logger.info("Init failed.");
                    return false;
                }

                try {
                    state.cipher = Cipher.getInstance("AES" + "/" + "CBC" + "/" + "PKCS7Padding");
                } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                    logger.error("Failed to get an instance of Cipher", e);

                    logger.info("Init failed.");
                    return false;
                }

                try {
                    state.keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
                    logger.error("Failed to get an instance of KeyGenerator", e);

                    logger.info("Init failed.");
                    return false;
                }

                try {
                    // Loading with null initialises the AndroidKeyStore, which takes no stream or
                    // password.
                    state.keyStore.load(null);
                    KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
                            "default_key",
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setUserAuthenticationRequired(true)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
                    // The key is invalidated when new fingerprints are enrolled, and
                    // setUserAuthenticationRequired restricts its use to after the user
                    // authenticates.
                    builder.setInvalidatedByBiometricEnrollment(true);
                    state.keyGenerator.init(builder.build());
                    try {
                        // A key under default_key is generated each time this method runs.
                        state.keyGenerator.generateKey();
                    } catch (Exception e) {
                        logger.error("Generate key exception", e);

                        logger.info("Init failed.");
                        return false;
                    }
                } catch (Exception e) {
                    logger.error(null, e);

                    logger.info("Init failed.");
                    return false;
                }

                // Each attempt gets a fresh cancellation signal, and selfCancelled is reset so an
                // earlier cancel does not carry over.
                state.cancellationSignal = new h3.c_2();
                state.selfCancelled = false;
                Cipher cipher = state.cipher;
                KeyStore keyStore = state.keyStore;
                if (keyStore == null || cipher == null) {
                    return false;
                }

                try {
                    keyStore.load(null);
                    // AndroidKeyStore entries take no password, and the cast matches the AES key
                    // just generated.
                    cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) state.keyStore.getKey("default_key", null));
                } catch (Exception e) {
                    logger.error("Failed to init Cipher", e);

                    return false;
                }

                e3.b_2.b_3 cryptoObject = new e3.b_2.b_3(state.cipher);
                // The auth callback is built once and reused across attempts until
                // cancelFingerprintAuth clears it.
                if (state.authCallback == null) {
                    state.authCallback = new FingerprintAuthCallback(new FingerprintAuthListener(state));
                }

                try {
                    helper.a(cryptoObject, state.cancellationSignal, state.authCallback);
                    return true;
                } catch (Exception e) {
                    logger.error("Fingerprint authenticate failed", e);
                    return false;
                }
            }
        }
        // Reached only when hardware is missing or no fingerprint is enrolled.
        state.callback.onError(3);
        logger.info("Fingerprint is not available");
        return false;
    }

    /**
     * Can be called with no attempt running: the signal step is skipped when no signal exists, but
     * both callbacks are cleared either way.
     */
    public void cancelFingerprintAuth() {
        FingerprintState state = (FingerprintState) this.impl;
        h3.c_2 cancellationSignal = state.cancellationSignal;
        if(cancellationSignal != null) {
            // Set before signalling so the flag is already true when the cancellation is handled.
            state.selfCancelled = true;
            try {
                cancellationSignal.a();
            }
            catch(Exception e) {
                FingerprintState.LOG.error("Failed to cancel fingerprint", e);
            }

            state.cancellationSignal = null;
        }

        state.authCallback = null;
        state.callback = null;
    }
}
