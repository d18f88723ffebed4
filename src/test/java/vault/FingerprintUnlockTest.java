/*
 * Tests fingerprint unlock through Robolectric's ShadowFingerprintManager. The fingerprintReader
 * helper declares fingerprint hardware with one enrolled finger. Each test then decides the
 * outcome of every check by calling authenticationFails or authenticationSucceeds on the shadow,
 * idling the main looper after each call so the app's callbacks run. One test turns the feature on
 * from the settings switch, checks each security row against its stored preference, and then
 * unlocks the passcode screen by finger; the other drives the main screen's fingerprint tip
 * dialog.
 */
package vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;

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

    /** An unknown finger first, then the enrolled one: only fingerprint unlock changes, and each row shows what is stored. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void fingerTurnedOnInSettingsOpensTheLock() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowFingerprintManager finger = fingerprintReader(app);
        new PinStore(app).setPin("2468");

        SettingActivity settings = SettingsTest.fromHome();
        // Tapping the switch starts a fingerprint check. A failed finger is sent first, and the
        // switch turns on only after the later success.
        Finger.tap(SettingsTest.switchOf(settings, R.string.enable_fingerprint_lock));
        finger.authenticationFails();
        shadowOf(Looper.getMainLooper()).idle();
        finger.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppPrefs.PREFS.getBoolean(app, "FingerPrintUnlock", false));
        // Scrolls to the last row and back to the top, with idles in between, so the rows are
        // bound again before their switches are read.
        settings.settingList.scrollToPosition(settings.settingAdapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        settings.settingList.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        int[] rows = {R.string.enable_fingerprint_lock, R.string.app_lock, R.string.vault_lock, R.string.delay_lock, R.string.allow_screenshot};
        // Keys pair with rows and expected values by index. Of these, this test changes only
        // FingerPrintUnlock; allow_screenshot is expected to read true.
        String[] keys = {"FingerPrintUnlock", "enable_app_lock", "enable_vault_lock", "delay_lock_switch", "allow_screenshot"};
        boolean[] stored = {true, false, false, false, true};
        for (int i = 0; i < rows.length; i++) {
            // The preference is read with the expected value as its default, so an absent key also
            // passes. The key is the assertion message, so a mismatch names the row.
            assertEquals(keys[i], stored[i], AppPrefs.PREFS.getBoolean(app, keys[i], stored[i]));
            assertEquals(keys[i], stored[i], SettingsTest.switchOf(settings, rows[i]).isChecked());
        }

        // Clears the unlocked flag so the lock screen has to unlock again.
        AppPrefs.PREFS.setBoolean(app, "is_unlocked", false);
        PasscodeLockActivity lock = PasscodeLockTest.open(3);
        finger.authenticationFails();
        shadowOf(Looper.getMainLooper()).idle();
        // A failed finger leaves the lock screen open. Only the success that follows finishes it
        // and sets the unlocked flag.
        assertFalse(lock.isFinishing());
        finger.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lock.isFinishing());
        assertTrue(AppPrefs.isUnlocked(app));
    }

    /** The main screen's fingerprint tip says what it offers: Cancel closes it with fingerprint unlock still off; OK asks for the finger and turns it on. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theFingerprintTipsOkTurnsItOnAndCancelLeavesItOff() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowFingerprintManager finger = fingerprintReader(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new android.content.Intent(app, MainActivity.class)).setup().get();
        String tag = "SetFingerprintVerificationDialogFragment";

        // Shows the tip directly instead of waiting for the main screen to offer it, then idles so
        // the dialog is attached and its view laid out.
        main.showFingerprintDialog();
        shadowOf(Looper.getMainLooper()).idle();
        DelayLockTest.reads((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag), main.getString(R.string.enable_fingerprint_lock));
        Finger.tap(((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag)).requireView().findViewById(R.id.cancel_btn));
        // Cancel removes the dialog and leaves the preference false.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(tag) == null);
        assertFalse(AppPrefs.PREFS.getBoolean(app, "FingerPrintUnlock", false));

        main.showFingerprintDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping OK alone does not store the setting; the preference turns true and the dialog
        // closes only after the shadow reports a successful finger.
        Finger.tap(((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag)).requireView().findViewById(R.id.ok_btn));
        finger.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppPrefs.PREFS.getBoolean(app, "FingerPrintUnlock", false));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(tag) == null);
    }

    /** A phone with a fingerprint reader that knows one finger. */
    private static ShadowFingerprintManager fingerprintReader(Application app) {
        // Called first, so the key store it installs is in place before the fingerprint service is
        // configured.
        AndroidKeyStoreStandIn.install();
        // The package manager has to report the fingerprint feature, and the manager has to report
        // both hardware and an enrolled finger. setDefaultFingerprints(1) enrolls exactly one
        // finger.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager finger = Shadow.extract(app.getSystemService(FingerprintManager.class));
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1);
        return finger;
    }
}
