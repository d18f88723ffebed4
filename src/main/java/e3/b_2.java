package e3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import javax.crypto.Cipher;

/**
 * The fingerprint manager helper (androidx.core's FingerprintManagerCompat under its R8 name):
 * the platform FingerprintManager when the device has one, and authentication with a cipher.
 */
public final class b_2 {
    public final Context a;

    public b_2(Context context) {
        this.a = context;
    }

    /** The platform manager, or null without fingerprint hardware support. */
    public static FingerprintManager b(Context context) {
        if (Build.VERSION.SDK_INT < 23
                || !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            return null;
        }
        return context.getSystemService(FingerprintManager.class);
    }

    /** Starts authentication; the callback hears the result. */
    public void a(b_3 cryptoObject, h3.c_2 cancellationSignal, FingerprintManager.AuthenticationCallback callback) {
        FingerprintManager manager = b(a);
        if (manager == null) {
            return;
        }
        manager.authenticate(cryptoObject == null ? null : new FingerprintManager.CryptoObject(cryptoObject.a),
                cancellationSignal == null ? null : cancellationSignal.b, 0, callback, null);
    }

    /** The crypto object authentication unlocks. */
    public static final class b_3 {
        public final Cipher a;

        public b_3(Cipher cipher) {
            this.a = cipher;
        }
    }
}
