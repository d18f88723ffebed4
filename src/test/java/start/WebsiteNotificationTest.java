package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.drasavik.main.ui.activity.LandingActivity;
import com.drasavik.main.ui.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

import app.notify.WebsiteNotifier;
import app.settings2.AppPrefs;
import launcher.Finger;
import pdownloader.social.media.saver.video.downloader.R;
import remoteconfig.server.RemoteConfigServer;

/**
 * Website notifications from the program's start, with the remote config server's website list
 * and the site's cover served on loopback: the phone unlocked two days after install gets one
 * notification, whose views show the title, text and cover and which opens the site, and the next
 * unlock that day gets none.
 */
@RunWith(RobolectricTestRunner.class)
public class WebsiteNotificationTest {
    private static final RemoteConfigServer CONFIG = new RemoteConfigServer();
    private static final String SITE = "https://example.com/videos";
    private static HttpServer covers;

    @BeforeClass
    public static void serveWebsiteList() throws IOException {
        // the cover, a 64x36 PNG (the layouts' placeholder art is 48x48)
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB), "png", png);
        covers = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        covers.createContext("/cover.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                png.writeTo(out);
            }
        });
        covers.start();
        String cover = "http://127.0.0.1:" + covers.getAddress().getPort() + "/cover.png";
        CONFIG.put("app_WebNotifyUrlList", "[{\"videoUrl\":\"" + SITE + "\",\"coverImageUrl\":\"" + cover + "\"}]");
        CONFIG.start();
    }

    @AfterClass
    public static void stopServer() {
        CONFIG.stop();
        covers.stop(0);
    }

    /** Applies a notification's views as the status bar does; they show its title, text and the cover. */
    private static void assertShows(RemoteViews views, Notification notification) {
        View shown = views.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals(notification.extras.getString(Notification.EXTRA_TITLE),
                ((TextView) shown.findViewById(R.id.keep_tv_title)).getText().toString());
        assertEquals(notification.extras.getString(Notification.EXTRA_TEXT),
                ((TextView) shown.findViewById(R.id.keep_tv_content)).getText().toString());
        ImageView cover = shown.findViewById(R.id.keep_iv_thumbnail);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertCover(((BitmapDrawable) cover.getDrawable()).getBitmap());
    }

    private static void assertCover(Bitmap bitmap) {
        assertEquals(64, bitmap.getWidth());
        assertEquals(36, bitmap.getHeight());
    }

    /** Runs the looper in one-second steps until the landing screen starts the next screen. */
    static Intent nextScreen() throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 20 && next == null; i++) {
            FirstLaunchTest.idleFor(1);
            next = FirstLaunchTest.nextStarted();
        }
        return next;
    }

    /**
     * First launch (the notification question answered "not now"), the main screen opened, then
     * left; the install time as the app stored it set days back on the clock it reads.
     */
    static Application installedAndLeft(int days) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        LandingActivity landing = FirstLaunchTest.launch().get();
        Finger.tap(((DialogFragment) landing.getSupportFragmentManager().findFragmentByTag("RequestNotificationDialogFragment"))
                .requireView().findViewById(R.id.btn_not_now));
        Robolectric.buildActivity(MainActivity.class, nextScreen()).setup().pause().stop().destroy();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(List.of(process));
        AppPrefs.PREFS.setLong(app, "first_open_time", AppPrefs.getFirstOpenTime(app) - days * 86400000L);
        return app;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void unlockTwoDaysAfterInstallPostsOneSiteAndTheNextUnlockNone() throws Exception {
        Application app = installedAndLeft(2);
        assertTrue(WebsiteNotifier.instance.enabled);
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));

        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // the cover is fetched on a pool thread, in real time
        for (int i = 0; i < 60 && notifications.getAllNotifications().isEmpty(); i++) {
            FirstLaunchTest.idleFor(1);
            Thread.sleep(200);
        }
        // any other fetch for the site still on its way lands before the notifications are cleared
        Thread.sleep(2000);
        FirstLaunchTest.idleFor(5);
        List<Notification> posted = notifications.getAllNotifications();
        assertEquals(1, posted.size());
        Notification shown = posted.get(0);
        assertTrue(shown.extras.getString(Notification.EXTRA_TITLE).length() > 0);
        assertShows(shown.contentView, shown);
        assertShows(shown.headsUpContentView, shown);
        // the second type has an expanded layout; the first shows the cover as a big picture
        if (shown.bigContentView != null) {
            assertShows(shown.bigContentView, shown);
        } else {
            assertCover(shown.extras.getParcelable(Notification.EXTRA_PICTURE));
        }
        // sent for the unlock's own scene as well as by the daily reminders, under the site's one id
        assertTrue(AppPrefs.PREFS.getLong(app, "last_website_notification_show_time_user_present", 0L) > 0);
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();

        app.getSystemService(NotificationManager.class).cancelAll();
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        FirstLaunchTest.idleFor(5);
        assertTrue(notifications.getAllNotifications().isEmpty());

        // tapped: the landing screen opens the site in the browser tab
        Robolectric.buildActivity(LandingActivity.class, open).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextScreen()).setup().get();
        assertEquals(SITE, HomePageTest.browserPage(main));
    }
}
