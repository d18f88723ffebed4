package vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.drasavik.main.ui.activity.MainActivity;
import com.drasavik.main.ui.activity.PasscodeLockActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.ads.loader.PinStore;
import app.settings2.AppPrefs;

/** The app lock, as the app's activity tracker sees the app come to the front (one test: the tracker is process-wide). */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    /** The app coming to the front with the app lock on asks for the passcode once: one lock screen, also after Home and back while it shows, which lets it in. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void appLockAsksOnceWhenTheAppComesToTheFront() {
        Application app = RuntimeEnvironment.getApplication();
        new PinStore(app).setPin("2468");
        AppPrefs.PREFS.setBoolean(app, "enable_app_lock", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> locks = new ArrayList<>();
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            if (PasscodeLockActivity.class.getName().equals(i.getComponent().getClassName())) {
                locks.add(i);
            }
        }
        assertEquals(1, locks.size());
        main.pause();
        ActivityController<PasscodeLockActivity> lock = Robolectric.buildActivity(PasscodeLockActivity.class, locks.get(0)).setup();
        main.stop();
        // Left with Home while the lock screen shows, and back: that screen asks, no second one.
        lock.pause().stop();
        lock.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        PasscodeLockTest.enter(lock.get(), "2468");
        assertTrue(lock.get().isFinishing());
        main.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
