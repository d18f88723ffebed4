/*
 * Reaches the unlocked state the way a user would, passing the real lock screen with the stored
 * passcode. It then sends ACTION_SCREEN_OFF as an app-wide broadcast, so the receiver registered
 * at application start handles it. The PowerManager shadow's screen state is set to match before
 * each step. The activity lifecycles are stepped by hand in this order: the cover is built over
 * the settings screen, the settings screen stops, the screen turns on, the cover resumes and
 * finishes, and the settings screen resumes.
 */
package vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import com.drasavik.main.ui.activity.LockCoverActivity;
import com.drasavik.main.ui.activity.PasscodeLockActivity;
import com.drasavik.main.ui.activity.SettingActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.ads.loader.PinStore;
import app.settings2.AppPrefs;

/**
 * The screen going off locks the app: the receiver MainApplication registers ends the unlock (and
 * the delay lock's time) and covers the app; when the screen is on again the cover leaves and the
 * passcode is asked for, though the delay lock would have let a plain return through.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenOffLockTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theScreenGoingOffEndsTheUnlockAndCoversTheApp() {
        Application application = RuntimeEnvironment.getApplication();
        new PinStore(application).setPin("2468");
        AppPrefs.PREFS.setBoolean(application, "enable_app_lock", true);
        // The delay lock is switched on as well, so the final passcode request shows that the
        // screen going off overrides it.
        AppPrefs.PREFS.setBoolean(application, "delay_lock_switch", true);
        ActivityController<PasscodeLockActivity> lock = Robolectric.buildActivity(PasscodeLockActivity.class,
                new Intent(application, PasscodeLockActivity.class).putExtra("type", 3)).setup();
        // The right passcode unlocks the app; the lock screen is then torn down fully.
        PasscodeLockTest.enter(lock.get(), "2468");
        lock.pause().stop().destroy();
        // The settings screen is the app in front when the screen goes off. Any start it made
        // while resuming is taken off the queue, so the next read finds the cover.
        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(screen.get()).getNextStartedActivity();

        PowerManager power = application.getSystemService(PowerManager.class);
        shadowOf(power).turnScreenOn(false);
        application.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The looper runs for two seconds of clock time, so work the receiver posted with a delay
        // is done before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(AppPrefs.isUnlocked(application));
        Intent cover = shadowOf(application).getNextStartedActivity();
        assertNotNull(cover);
        assertEquals(LockCoverActivity.class.getName(), cover.getComponent().getClassName());
        ActivityController<LockCoverActivity> covering = Robolectric.buildActivity(LockCoverActivity.class, cover).setup();
        // The settings screen is stopped under the cover, as it would be behind a new activity.
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(power).turnScreenOn(true);
        // Pausing and resuming the cover replays its onResume with the screen on, and the cover
        // finishes itself.
        covering.pause().resume();
        assertTrue(covering.get().isFinishing());
        covering.pause().stop().destroy();
        // Resuming the settings screen after the cover left starts the lock screen, even though
        // the delay lock is on.
        screen.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        Intent asked = shadowOf(application).getNextStartedActivity();
        assertNotNull(asked);
        assertEquals(PasscodeLockActivity.class.getName(), asked.getComponent().getClassName());
    }
}
