package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.application.MainApplication;
import com.drasavik.main.business.download.service.ToolbarService;
import com.drasavik.main.ui.activity.LandingActivity;
import com.drasavik.main.ui.activity.MainActivity;
import com.drasavik.main.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.Supplier;

import app.ads3.AdsManager;
import app.browser.WebBrowserFragment;
import app.browser.WebBrowserFragment2;
import app.core.ActivityTracker;
import app.download3.DownloadEngine;
import app.lock.LockActivityCallback;
import app.lock.LockManager;
import app.settings2.AppPrefs;
import app.util2.CrashHandler;
import base.GlobalApp;
import filelog.FileLogPrinter;
import launcher.Finger;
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
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void toolbarStartsWithTheAppAndFollowsItsSwitch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ToolbarService.class.getName(), started.getComponent().getClassName());
        Notification toolbar = shadowOf(Robolectric.buildService(ToolbarService.class, started).create().get()).getLastForegroundNotification();
        // each shortcut of the collapsed and the expanded view, tapped as the status bar shows them, opens the app there
        String[] sites = {"https://m.facebook.com/login", "https://www.instagram.com/", "https://www.tiktok.com/", "https://www.twitter.com"};
        int[][] shortcuts = {{R.id.keep_img_facebook, R.id.keep_img_instagram, R.id.keep_img_tiktok, R.id.keep_img_twitter},
                {R.id.keep_rl_facebook, R.id.keep_rl_instagram, R.id.keep_rl_tiktok, R.id.keep_rl_twitter}};
        RemoteViews[] views = {toolbar.contentView, toolbar.bigContentView};
        // opened before: its first launch's privacy and notification questions are behind it
        AppPrefs.PREFS.setBoolean(app, "accept_privacy_policy", true);
        String[] from = new String[4];
        for (int v = 0; v < 2; v++) {
            // the status bar's row across the phone's window: 64 dp collapsed, 256 dp expanded
            FrameLayout bar = new FrameLayout(app);
            bar.addView(views[v].apply(app, bar), new FrameLayout.LayoutParams(-1, v == 0 ? 192 : 768));
            Robolectric.buildActivity(android.app.Activity.class).setup().get().setContentView(bar);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < 4; i++) {
                Finger.tap(bar.findViewById(shortcuts[v][i]));
                Intent open = shadowOf(app).getNextStartedActivity();
                assertEquals(LandingActivity.class.getName(), open.getComponent().getClassName());
                if (v == 1) {
                    // the expanded view's shortcut sends what the collapsed one's does
                    assertEquals(from[i], open.getStringExtra("start_from"));
                    continue;
                }
                from[i] = open.getStringExtra("start_from");
                Robolectric.buildActivity(LandingActivity.class, open).setup();
                Intent main = WebsiteNotificationTest.nextScreen();
                assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
                MainActivity opened = Robolectric.buildActivity(MainActivity.class, main).setup().get();
                assertEquals(sites[i], HomePageTest.browserPage(opened));
                // the page starts as a web view starts it: a second later TikTok's offers desktop mode (the others' none), and OK turns it on
                WebBrowserFragment browser = (WebBrowserFragment) opened.getCurrentFragment();
                WebBrowserFragment2 page = (WebBrowserFragment2) browser.getChildFragmentManager()
                        .findFragmentByTag(WebBrowserFragment.getTabFragmentTag(browser.currentTabId));
                shadowOf(page.webView).getWebViewClient().onPageStarted(page.webView, sites[i], null);
                Supplier<DialogFragment> tip = () -> (DialogFragment) page.getChildFragmentManager().findFragmentByTag("TikTokDesktopTipDialogTag");
                if (i != 2) {
                    FirstLaunchTest.idleFor(2);
                    assertNull(tip.get());
                    continue;
                }
                player.PlayJobTest.waitFor(() -> tip.get() != null && tip.get().getDialog() != null && tip.get().getDialog().isShowing());
                Finger.tap(((AlertDialog) tip.get().getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
                assertTrue(page.desktopMode);
                assertEquals(WebBrowserFragment2.DESKTOP_USER_AGENT, page.webView.getSettings().getUserAgentString());
            }
        }

        // the notification's body looks for a link on the clipboard: copied text without one says so
        app.getSystemService(android.content.ClipboardManager.class)
                .setPrimaryClip(android.content.ClipData.newPlainText(null, "no link here"));
        Robolectric.buildActivity(LandingActivity.class, shadowOf(toolbar.contentIntent).getSavedIntent()).setup();
        Robolectric.buildActivity(MainActivity.class, WebsiteNotificationTest.nextScreen()).setup();
        FirstLaunchTest.idleFor(1);
        assertEquals(app.getString(R.string.no_link_detected), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // with a copied link it offers the link once, and "Open link" opens it leaving no offer behind
        app.getSystemService(android.content.ClipboardManager.class)
                .setPrimaryClip(android.content.ClipData.newPlainText(null, "look at this https://example.org/copied so calm"));
        Robolectric.buildActivity(LandingActivity.class, shadowOf(toolbar.contentIntent).getSavedIntent()).setup();
        MainActivity linked = Robolectric.buildActivity(MainActivity.class, WebsiteNotificationTest.nextScreen()).setup().get();
        FirstLaunchTest.idleFor(1);
        java.util.function.Supplier<Long> offers = () -> linked.getSupportFragmentManager().getFragments().stream()
                .filter(MainActivity.LinkCopiedDialogFragment.class::isInstance).count();
        assertEquals(1L, (long) offers.get());
        Finger.tap(linked.getSupportFragmentManager().findFragmentByTag("LinkFromCopyDetectedDialogFragment")
                .requireView().findViewById(R.id.btn_open_link));
        assertEquals("https://example.org/copied", HomePageTest.browserPage(linked));
        assertEquals(0L, (long) offers.get());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = settings.findViewById(R.id.rv_setting);
        View toolbarSwitch = null;
        // the list scrolled down, row by row, as a finger would, until the toolbar's row shows
        for (int i = 0; toolbarSwitch == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView name = row.findViewById(R.id.tv_item_name);
            if (name != null && settings.getString(R.string.toolbar_setting).contentEquals(name.getText())) {
                toolbarSwitch = row.findViewById(R.id.sw_function_switch_item_button);
            }
        }
        Finger.tap(toolbarSwitch);
        assertEquals(ToolbarService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(AppPrefs.PREFS.getBoolean(app, "allow_toolbar", true));
        Finger.tap(toolbarSwitch);
        assertEquals(ToolbarService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /** A crash is logged to the crash file and handed on; one the remote config names by its message alone (no class) is offered for feedback on the next start. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void crashIsLoggedAndOneNamedByConfigAsksForFeedbackNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        java.util.List<Throwable> handedOn = new java.util.ArrayList<>();
        // Android's own handler, which would end the process
        CrashHandler.defaultHandler = (thread, e) -> handedOn.add(e);
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("disk full"));
        assertEquals(1, handedOn.size());
        assertTrue(new String(java.nio.file.Files.readAllBytes(new java.io.File(CrashHandler.getCrashLogPath(app)).toPath()))
                .contains("disk full"));
        assertFalse(AppPrefs.PREFS.getBoolean(app, "has_crash_happened", false));

        remoteconfig.RemoteConfig.getInstance().setValues(java.util.Map.of("app_CrashReport",
                "{\"enabled\":true,\"class\":[\"OutOfMemoryError\",null],\"message\":[null,\"disk full\"]}"));
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("disk full"));
        assertEquals(2, handedOn.size());
        MainActivity main = MainScreenTest.startMain();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("CrashFeedbackDialogFragment"));

        // A config naming the class alone, with no messages, marks a crash of that class too.
        AppPrefs.PREFS.setBoolean(app, "has_crash_happened", false);
        remoteconfig.RemoteConfig.getInstance().setValues(java.util.Map.of("app_CrashReport",
                "{\"enabled\":true,\"class\":[\"IllegalStateException\"]}"));
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("disk full"));
        assertEquals(3, handedOn.size());
        assertTrue(AppPrefs.PREFS.getBoolean(app, "has_crash_happened", false));
    }
}
