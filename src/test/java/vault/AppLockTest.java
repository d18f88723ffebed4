package vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.drasavik.main.ui.activity.LandingActivity;
import com.drasavik.main.ui.activity.MainActivity;
import com.drasavik.main.ui.activity.PasscodeLockActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.ads.loader.PinStore;
import app.settings2.AppPrefs;
import pdownloader.social.media.saver.video.downloader.R;
import player.PlayJobTest;

/** The app lock, as the app's activity tracker sees the app come to the front (one test: the tracker is process-wide). */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    /**
     * The app opened from its icon with the app lock on asks for the passcode once: the landing screen goes on to the
     * main screen, which asks; Home and back while the lock screen shows leave that one screen, whose passcode lets
     * the app in with no lock screen left; back from the background, it asks once again.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void appLockAsksOnceWhenTheAppComesToTheFront() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        new PinStore(app).setPin("2468");
        AppPrefs.PREFS.setBoolean(app, "enable_app_lock", true);
        AppPrefs.PREFS.setBoolean(app, "accept_privacy_policy", true);
        ActivityController<LandingActivity> landing = Robolectric.buildActivity(LandingActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, LandingActivity.class)).setup();
        List<Intent> all = new ArrayList<>();
        PlayJobTest.waitFor(() -> !started(all, MainActivity.class).isEmpty());
        landing.pause();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started(all, MainActivity.class).get(0)).setup();
        landing.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> locks = started(all, PasscodeLockActivity.class);
        assertEquals(1, locks.size());
        main.pause();
        ActivityController<PasscodeLockActivity> lock = Robolectric.buildActivity(PasscodeLockActivity.class, locks.get(0)).setup();
        main.stop();
        // Left with Home while the lock screen shows, and back: that screen asks, no second one.
        lock.pause().stop();
        lock.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        // Its close button, as back, leaves the app with the lock screen kept (no second one after it).
        launcher.Finger.tap(lock.get().findViewById(R.id.close_btn));
        assertFalse(lock.get().isFinishing());
        assertTrue(shadowOf(lock.get()).isTaskMovedToBack());
        PasscodeLockTest.enter(lock.get(), "2468");
        assertTrue(lock.get().isFinishing());
        lock.pause();
        main.restart().resume();
        lock.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        // Home, and back from the background: one lock screen again.
        main.pause().stop();
        main.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, started(all, PasscodeLockActivity.class).size());
    }

    /** The screens of the class among those started so far (gathered in all). */
    private static List<Intent> started(List<Intent> all, Class<?> screen) {
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
                i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            all.add(i);
        }
        return all.stream().filter(i -> screen.getName().equals(i.getComponent().getClassName())).collect(Collectors.toList());
    }
}
