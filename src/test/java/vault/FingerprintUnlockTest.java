package vault;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.drasavik.main.ui.activity.MainActivity;
import com.drasavik.main.ui.activity.PasscodeLockActivity;
import com.drasavik.main.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import app.ads.loader.PinStore;
import app.settings2.AppPrefs;
import launcher.Finger;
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
        ShadowFingerprintManager finger = fingerprintReader(app);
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

    /** The main screen's fingerprint tip: Cancel closes it with fingerprint unlock still off; OK asks for the finger and turns it on. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theFingerprintTipsOkTurnsItOnAndCancelLeavesItOff() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowFingerprintManager finger = fingerprintReader(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new android.content.Intent(app, MainActivity.class)).setup().get();
        String tag = "SetFingerprintVerificationDialogFragment";

        main.showFingerprintDialog();
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag)).requireView().findViewById(R.id.cancel_btn));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(tag) == null);
        assertFalse(AppPrefs.PREFS.getBoolean(app, "FingerPrintUnlock", false));

        main.showFingerprintDialog();
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag)).requireView().findViewById(R.id.ok_btn));
        finger.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppPrefs.PREFS.getBoolean(app, "FingerPrintUnlock", false));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(tag) == null);
    }

    /** A phone with a fingerprint reader that knows one finger. */
    private static ShadowFingerprintManager fingerprintReader(Application app) {
        AndroidKeyStoreStandIn.install();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager finger = Shadow.extract(app.getSystemService(FingerprintManager.class));
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1);
        return finger;
    }
}
