package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.application.MainApplication;
import com.drasavik.main.business.download.service.ToolbarService;
import com.drasavik.main.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
import pdownloader.social.media.saver.video.downloader.R;
import printer.PrinterGroup;

/** What the manifest's MainApplication sets up when Android creates it, and the toolbar it starts. */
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

    @Test
    public void toolbarStartsWithTheAppAndFollowsItsSwitch() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(ToolbarService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = settings.findViewById(R.id.rv_setting);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        View toolbarSwitch = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_item_name);
            if (name != null && settings.getString(R.string.toolbar_setting).contentEquals(name.getText())) {
                toolbarSwitch = list.getChildAt(i).findViewById(R.id.sw_function_switch_item_button);
            }
        }
        toolbarSwitch.performClick();
        assertEquals(ToolbarService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(AppPrefs.PREFS.getBoolean(app, "allow_toolbar", true));
        toolbarSwitch.performClick();
        assertEquals(ToolbarService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
