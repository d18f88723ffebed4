/*
 * Records the push_ events EventTracker reports, then hands a Firebase messaging intent to
 * whichever service the manifest resolves for that action. It checks what the service leaves: one
 * notification, the saved message config and the notification's two pending intents. The service
 * class is found through PackageManager, not named, so the test follows the manifest's
 * registration. The delete intent is sent last, and the recorded events are checked only after it.
 */
package vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.drasavik.main.ui.activity.PushEmptyActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.loader.SettingsOpener;
import app.tracking.EventTracker;

/**
 * A push message, as Firebase hands it to the service the manifest registers for it, is shown as a
 * notification on the push channel and kept for the next start; a tap opens PushEmptyActivity and
 * dismissing it is reported by PushDismissBroadcastReceiver.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aPushIsNotifiedAndItsDismissHandled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only events whose names start with push_ are kept, each as its name followed by its
        // parameter map, so other tracking in the app does not disturb the exact comparison at the
        // end.
        List<String> events = new ArrayList<>();
        EventTracker.getInstance().eventListeners.add(new EventTracker.Listener() {
            @Override
            public void onEvent(String eventName, Map<String, Object> parameters) {
                if (eventName.startsWith("push_")) {
                    events.add(eventName + " " + parameters);
                }
            }

            @Override
            public void onScreenView(String screenName) {
            }
        });

        // push_id and the JSON in data_content come back in the asserts below. The title appears
        // on the notification, the message text appears in the saved config, and p7 appears in the
        // tap intent and the dismiss event.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName())
                .putExtra("google.message_id", "0:1").putExtra("push_id", "p7").putExtra("action_type", "message")
                .putExtra("data_content", "{\"message\":{\"title\":\"New videos\",\"message\":\"Three clips are ready\"}}");
        // Resolving with flags 0 looks up the service this package declares for the action. The
        // assert fails if none is declared.
        ResolveInfo service = app.getPackageManager().resolveService(push, 0);
        assertNotNull(service);
        // create() then startCommand(0, 1) runs onCreate and onStartCommand with start id 1,
        // delivering the push intent as a started service's command.
        Robolectric.buildService((Class<? extends Service>) Class.forName(service.serviceInfo.name), push).create().startCommand(0, 1);
        // Drains work the service posted to the main looper before the notification is read.
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("th_push_notification", notification.getChannelId());
        assertEquals("New videos", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The push's message text is read back through SettingsOpener's config, where it is kept
        // for the next start.
        assertEquals("Three clips are ready", new SettingsOpener(app).getConfig().message);
        // The shadow exposes the intent wrapped in the contentIntent PendingIntent, so its target
        // and extras can be checked without sending it.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PushEmptyActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("p7", open.getStringExtra("push_id"));

        // Sending the delete intent stands in for the user swiping the notification away. The idle
        // delivers it, after which exactly one dismiss event carrying push_id p7 is recorded.
        notification.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[push_custom_dismiss {push_id=p7}]", events.toString());
    }
}
