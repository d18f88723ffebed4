package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

import app.tracking.EventTracker;
import common.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplicationTest.TestApp.class)
public class BaseApplicationTest {

    /** The app's base Application as MainApplication extends it. */
    public static class TestApp extends DownloadConfig {
        @Override
        public java.util.Locale getLocale(Context context) {
            return null;
        }
    }

    @Test
    public void baseApplicationPublishesItselfToTheHolderAndTheTracker() {
        TestApp app = (TestApp) RuntimeEnvironment.getApplication();
        assertSame(app, AppContextHolder.context);
        assertSame(app, AppContextHolder.config);
        assertSame(app, EventTracker.getInstance().application);
    }

    @Test
    public void mainThreadWorkIsQueuedOrRunAtOnce() {
        AtomicInteger runs = new AtomicInteger();
        AppContextHolder.post(runs::incrementAndGet);
        assertEquals(0, runs.get());
        ShadowLooper.idleMainLooper();
        assertEquals(1, runs.get());
        AppContextHolder.runOnMainThread(runs::incrementAndGet);
        assertEquals(2, runs.get());
    }
}
