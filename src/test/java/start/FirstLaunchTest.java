/*
 * Starts LandingActivity from a launcher intent under Robolectric and checks which path it takes,
 * based on the stored preferences. On a first launch it records privacy acceptance and shows a
 * notification-permission dialog before going on. On later launches it skips the dialog and starts
 * MainActivity after a timed wait. launch builds the activity and drains the main looper. idleFor
 * moves Robolectric's paused main looper forward in simulated time, with short real sleeps so
 * worker threads can post back. nextStarted takes the next activity start recorded by the
 * application shadow. Other tests in the package call these static helpers.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.drasavik.main.ui.activity.LandingActivity;
import com.drasavik.main.ui.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.settings2.AppPrefs;
import launcher.Finger;
import pdownloader.social.media.saver.video.downloader.R;

/** The launcher as Android starts it (manifest MainApplication, then LandingActivity). */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

    /**
     * ACTION_MAIN with CATEGORY_LAUNCHER matches how the home screen starts the app. setup() runs
     * create, start and resume, and the idle then runs any work those callbacks posted.
     */
    static ActivityController<LandingActivity> launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LandingActivity.class);
        ActivityController<LandingActivity> controller = Robolectric.buildActivity(LandingActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Runs the main looper (timers, posted work) and waits for the app's shared pool. */
    static void idleFor(long seconds) throws InterruptedException {
        // Runs seconds × 10 steps of 100 ms of simulated time; for example, idleFor(11) runs 110
        // steps, and idleFor(0) skips the loop entirely. The 2 ms real sleep per step gives
        // background threads a moment to post results before the next step.
        for (long i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(2);
        }
        // A last real pause and drain pick up results posted after the final timed step.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextStarted() {
        // Each call consumes one recorded start, and it returns null when none is pending.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void firstLaunchStoresPrivacyAsksForNotificationsThenOpensMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Preferences start empty in each test, so privacy has not been accepted before launch.
        assertFalse(AppPrefs.PREFS.getBoolean(app, "accept_privacy_policy", false));
        ActivityController<LandingActivity> controller = launch();
        LandingActivity landing = controller.get();

        // No tap has happened yet, so the first launch records acceptance by itself.
        assertTrue(AppPrefs.PREFS.getBoolean(app, "accept_privacy_policy", false));
        DialogFragment dialog = (DialogFragment) landing.getSupportFragmentManager()
                .findFragmentByTag("RequestNotificationDialogFragment");
        assertNotNull(dialog);
        // Nothing is started while the notification dialog is waiting for an answer.
        assertNull(nextStarted());

        Finger.tap(dialog.getView().findViewById(R.id.btn_turn_on));
        // The flag is set as soon as Turn on is tapped, before any permission result comes back.
        assertTrue(landing.requestingNotificationPermission);
        // Robolectric shows no system permission dialog, so the test grants the permission and
        // delivers the result itself. It reuses the request code that the activity's shadow
        // recorded.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        landing.onRequestPermissionsResult(shadowOf(landing).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_GRANTED});
        // no interstitial comes from the ad stand-ins: the landing screen waits its 10 s, then goes on
        idleFor(11);
        Intent main = nextStarted();
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The landing screen finishes itself once it has started the main screen.
        assertTrue(landing.isFinishing());
    }

    @Test
    public void laterLaunchGoesStraightOnToMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Privacy already accepted and a non-zero launch count make this launch not the first one.
        AppPrefs.PREFS.setBoolean(app, "accept_privacy_policy", true);
        AppPrefs.PREFS.setInt(app, 3, "launch_times");
        LandingActivity landing = launch().get();
        assertNull(landing.getSupportFragmentManager().findFragmentByTag("RequestNotificationDialogFragment"));
        // the landing screen stays up 2 s at least (and while it waits for an app-open ad, which the
        // stand-ins never fill), then goes on
        idleFor(1);
        // After one simulated second, nothing has started, so the minimum stay is still in effect.
        assertNull(nextStarted());
        // In all, 17 simulated seconds pass, which covers the minimum stay plus the ad wait.
        idleFor(16);
        Intent main = nextStarted();
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(landing.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void notificationsRefusedStillOpensMainWithoutAskingAndroid() throws Exception {
        LandingActivity landing = launch().get();
        DialogFragment dialog = (DialogFragment) landing.getSupportFragmentManager()
                .findFragmentByTag("RequestNotificationDialogFragment");
        // Choosing Not now must still lead to the main screen.
        Finger.tap(dialog.getView().findViewById(R.id.btn_not_now));
        idleFor(11);
        assertFalse(landing.requestingNotificationPermission);
        // No permission request was recorded at all, so Android was never asked.
        assertNull(shadowOf(landing).getLastRequestedPermission());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
