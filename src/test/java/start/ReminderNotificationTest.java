package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.drasavik.common.ui.DeveloperActivity;
import com.drasavik.main.ui.activity.LandingActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import launcher.Finger;
import pdownloader.social.media.saver.video.downloader.R;

/** The daily reminders sent when the phone is unlocked (with no website list, which takes the day's slot). */
@RunWith(RobolectricTestRunner.class)
public class ReminderNotificationTest {

    /** A user who has downloaded nothing four days after install is reminded on unlock, with the reminder's picture. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void unlockFourDaysAfterInstallWithoutADownloadReminds() throws Exception {
        Application app = WebsiteNotificationTest.installedAndLeft(4);
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        String text = app.getString(R.string.not_downloaded_for_days, 4L);
        Notification reminder = null;
        for (int i = 0; i < 60 && reminder == null; i++) {
            FirstLaunchTest.idleFor(1);
            Thread.sleep(200);
            for (Notification shown : notifications.getAllNotifications()) {
                if (text.equals(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                    reminder = shown;
                }
            }
        }
        assertNotNull(reminder);
        assertNotNull(reminder.getLargeIcon());
        Intent open = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(LandingActivity.class.getName(), open.getComponent().getClassName());
        // the name the app clears once it is seen again
        assertEquals("from_how_long_not_downloaded_notification", open.getStringExtra("start_from"));

        // the same day the developer screen's test notifications post the downloading/paused count: both stay listed
        Finger.tap(Robolectric.buildActivity(DeveloperActivity.class).setup().get().findViewById(55));
        List<String> texts = new ArrayList<>();
        for (Notification shown : notifications.getAllNotifications()) {
            texts.add(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
        assertTrue(texts.contains(app.getString(R.string.notify_paused_count, 4)));
        assertTrue(texts.contains(text));
    }
}
