package vault;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;

import com.drasavik.main.ui.activity.PasscodeLockActivity;
import com.drasavik.main.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import app.ads.loader.PinStore;
import app.settings2.AppPrefs;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * Fingerprint unlock through Android's fingerprint service: turned on in settings with a finger,
 * then the lock screen opens for the finger; a finger it does not know leaves it locked.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerprintUnlockTest {

    @Test
    public void fingerTurnedOnInSettingsOpensTheLock() {
        Application app = RuntimeEnvironment.getApplication();
        AndroidKeyStoreStandIn.install();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager finger = Shadow.extract(app.getSystemService(FingerprintManager.class));
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1);
        new PinStore(app).setPin("2468");

        SettingActivity settings = SettingsTest.open();
        SwitchCompat row = SettingsTest.switchOf(settings, R.string.enable_fingerprint_lock);
        row.performClick();
        finger.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row.isChecked());
        assertTrue(AppPrefs.PREFS.getBoolean(app, "FingerPrintUnlock", false));

        AppPrefs.PREFS.setBoolean(app, "is_unlocked", false);
        PasscodeLockActivity lock = PasscodeLockTest.open(3);
        finger.authenticationFails();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(lock.isFinishing());
        finger.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lock.isFinishing());
        assertTrue(AppPrefs.isUnlocked(app));
    }
}
