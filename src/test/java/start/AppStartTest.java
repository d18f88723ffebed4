package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.drasavik.application.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads3.AdsManager;
import app.core.ActivityTracker;
import app.download3.DownloadEngine;
import app.lock.LockActivityCallback;
import app.lock.LockManager;
import app.settings2.AppPrefs;
import base.GlobalApp;
import filelog.FileLogPrinter;
import logging.LogFacade;
import printer.PrinterGroup;

/** What the manifest's MainApplication sets up when Android creates it. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationSetsUpLoggingLockDownloadsAdsAndFirstRunRecord() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        assertSame(app, GlobalApp.instance);

        // log records go to the console and to a file
        PrinterGroup printers = (PrinterGroup) LogFacade.printer;
        assertEquals(2, printers.printers.length);
        assertTrue(printers.printers[1] instanceof FileLogPrinter);

        // the lock follows this application's screens
        assertSame(app, LockManager.getInstance().app);
        assertTrue(ActivityTracker.getInstance().callbacks.stream().anyMatch(c -> c instanceof LockActivityCallback));

        // the download engine and the ad layer are set up by the app's own initializers
        assertNotNull(DownloadEngine.getInstance().config);
        assertNotNull(AdsManager.getInstance().config);

        // the first run is recorded once
        assertFalse(AppPrefs.PREFS.getBoolean(app, "FreshInstall", true));
        assertEquals(10032, AppPrefs.PREFS.getInt(app, 0, "FreshInstallVersionCode"));
        assertTrue(AppPrefs.PREFS.getLong(app, "first_open_time", 0L) > 0L);
    }
}
