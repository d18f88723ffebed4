/*
 * Tests the feedback form in FeedbackActivity against a local FeedbackServer that records each
 * submission's fields and files. The public static send helper fills the form as a user would: a
 * topic, message and contact, pictures returned through a stubbed content picker, and an optional
 * log upload. It then submits, waits for the activity to finish, and compares what the server
 * received, so other tests can reuse it with an intent built on another screen. The remaining
 * tests cover the crash-feedback offer on the main screen, the rules that enable Submit, and
 * submitting with no active network. Each test starts the server first and stops it and clears its
 * submissions afterwards.
 */
package vault;

import static vault.EmailRecoveryTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.HomePageTest.touch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.drasavik.main.ui.activity.SettingActivity;
import com.welvelix.feedback.ui.activity.FeedbackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.ads.loader.DownloadDirProvider;
import pdownloader.social.media.saver.video.downloader.R;
import servers.AppServer;
import servers.FeedbackServer;

/** Feedback: the form's boxes say what they are for; its message, contact and chosen topic reach the feedback server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Before
    public void startServer() throws Exception {
        FeedbackServer.start();
    }

    @After
    public void stopServer() {
        AppServer.stop();
        FeedbackServer.received.clear();
    }

    /** The settings' feedback row sends this intent (OpenFeedbackCallback). */
    static FeedbackActivity open() {
        // Builds the form from a plain intent, as the settings row does, and idles so its views
        // are populated before the caller touches them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void messageContactAndTopicAreSentFromSettings() throws Exception {
        // Reaches settings from the home screen, then taps the feedback row's text. The queued
        // intent is handed to send with one picture and no logs.
        SettingActivity settings = SettingsTest.fromHome();
        touch(SettingsTest.rowOf(settings, R.string.feedback).findViewById(R.id.ll_item_text));
        send(shadowOf(settings).getNextStartedActivity(), 1, false);
    }

    /**
     * The feedback screen this intent opens, filled as a user does (a topic tapped, message and
     * contact typed, pictures picked with the add tile, the logs box ticked or not) and sent with
     * Submit: the feedback server gets it with each picture's bytes and, ticked, the app's log file.
     */
    public static void send(Intent intent, int pictures, boolean logs) throws Exception {
        // send starts the server itself because callers in other classes have no @Before to start
        // it. It stops the server and clears its submissions at the end.
        FeedbackServer.start();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.feedback_submit), activity.submitButton.getText().toString());
        assertEquals(activity.getString(R.string.text_issue_description), ((TextView) activity.findViewById(R.id.tv_description)).getText().toString());
        assertEquals(activity.getString(R.string.hint_feedback_content), activity.contentEdit.getHint().toString());
        assertEquals(activity.getString(R.string.text_feedback_from), ((TextView) activity.findViewById(R.id.tv_from)).getText().toString());
        assertEquals(activity.getString(R.string.hint_feedback_contact), activity.contactEdit.getHint().toString());
        assertEquals(activity.getString(R.string.text_upload_logs), activity.uploadLogsCheckBox.getText().toString());
        // Six topics are listed. Child 2, tapped below, is the topic the server later receives as
        // "Too many ads".
        assertEquals(6, activity.topicOptionsView.getFeedbackTypeInfos().size());
        activity.contentEdit.setText("Too many ads after each download");
        activity.contactEdit.setText("me@mail.test");
        touch(activity.topicOptionsView.getChildAt(2));
        // The add tile picks each picture, shown among the attachments; nothing is sent yet.
        List<byte[]> picked = new ArrayList<>();
        for (int i = 0; i < pictures; i++) {
            // The add tile is the attachment container's extra child. Tapping its image starts a
            // GET_CONTENT pick for a result, which the loop answers itself.
            touch(activity.addImageButton.findViewById(R.id.iv_attachment_image));
            Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            // Each picture gets a distinct length of 4000 + i bytes, filled from a Random seeded
            // with i. With two pictures, for example, they are 4000 and 4001 bytes, so the order
            // on the server can be checked.
            byte[] bytes = new byte[4000 + i];
            new Random(i).nextBytes(bytes);
            picked.add(bytes);
            // Each picture gets its own content URI, ending 7, 8 and so on. The shadow content
            // resolver serves the matching bytes when the activity opens that URI.
            Uri picture = Uri.parse("content://media/external/images/media/" + (7 + i));
            shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(bytes));
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        }
        // The container holds each picked picture plus the add tile, hence pictures + 1.
        assertEquals(pictures + 1, activity.attachmentContainer.getChildCount());
        // Location of the app's log file, read after sending to compare with the uploaded log.
        File log = new File(DownloadDirProvider.getLogDir(activity), "log.txt");
        if (logs) {
            touch(activity.uploadLogsCheckBox);
        }
        // The box starts unticked, so it is checked only when the helper tapped it.
        assertEquals(logs, activity.uploadLogsCheckBox.isChecked());
        assertFalse(activity.isFinishing());
        touch(activity.submitButton);

        // Submitting ends by finishing the activity, which waitFor polls for while the upload
        // completes on another thread.
        waitFor(activity::isFinishing);
        assertEquals(1, FeedbackServer.received.size());
        Map<String, String> sent = FeedbackServer.received.get(0).fields;
        assertEquals("Too many ads after each download", sent.get("content"));
        assertEquals("me@mail.test", sent.get("contact"));
        assertEquals("Too many ads", sent.get("topics"));
        List<Map.Entry<String, byte[]>> files = FeedbackServer.received.get(0).files;
        // Files arrive with the pictures first, each under "image" and in pick order, followed by
        // one "log" entry only when the box was ticked.
        assertEquals(pictures + (logs ? 1 : 0), files.size());
        for (int i = 0; i < pictures; i++) {
            assertEquals("image", files.get(i).getKey());
            assertArrayEquals(picked.get(i), files.get(i).getValue());
        }
        if (logs) {
            assertEquals("log", files.get(pictures).getKey());
            // The app's own log, as it stood when sent (it grows as the app logs on).
            byte[] sentLog = files.get(pictures).getValue();
            assertTrue(sentLog.length > 0);
            // The app keeps writing to the log after the upload, so only the file's prefix of the
            // sent length is compared.
            assertArrayEquals(sentLog, Arrays.copyOf(Files.readAllBytes(log.toPath()), sentLog.length));
        }
        assertEquals(activity.getString(R.string.msg_feedback_sent), ShadowToast.getTextOfLatestToast());
        // Stops the server and clears its submissions so a later call to send starts from an empty
        // record.
        AppServer.stop();
        FeedbackServer.received.clear();
    }

    /** After a crash the next start offers feedback: the dialog says why, and Send now opens the form on the Crash topic. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void afterACrashSendNowOpensTheFormOnTheCrashTopic() throws Exception {
        // The crash flag is set before the main screen starts, so that start shows the
        // crash-feedback offer.
        app.settings2.AppPrefs.PREFS.setBoolean(RuntimeEnvironment.getApplication(), "has_crash_happened", true);
        com.drasavik.main.ui.activity.MainActivity main = start.HomePageTest.startMain();
        androidx.fragment.app.DialogFragment offer = (androidx.fragment.app.DialogFragment)
                main.getSupportFragmentManager().findFragmentByTag("CrashFeedbackDialogFragment");
        DelayLockTest.reads(offer, main.getString(R.string.crash_feedback_message));
        touch(offer.requireView().findViewById(R.id.btn_send_now));
        Intent form = shadowOf(main).getNextStartedActivity();
        // The main screen may start other activities first, so intents are skipped until one names
        // FeedbackActivity.
        while (form != null && !FeedbackActivity.class.getName().equals(form.getComponent().getClassName())) {
            form = shadowOf(main).getNextStartedActivity();
        }
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, form).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The form opened from the offer preselects the Crash topic, which is radio child 3.
        assertEquals("Crash", feedback.topicOptionsView.getSelectedFeedbackTypeInfo().name);
        assertTrue(((android.widget.RadioButton) feedback.topicOptionsView.getChildAt(3)).isChecked());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void shortMessageOrBadContactCannotBeSent() {
        // Each change re-evaluates Submit. An empty message, the nine-character "too short", or a
        // contact that is not an address each keep it disabled. A longer message with a valid
        // address enables it.
        FeedbackActivity activity = open();
        touch(activity.topicOptionsView.getChildAt(0));
        activity.contactEdit.setText("me@mail.test");
        activity.contentEdit.setText("");
        assertFalse(activity.submitButton.isEnabled());
        activity.contentEdit.setText("too short");
        assertFalse(activity.submitButton.isEnabled());
        activity.contentEdit.setText("The video does not download");
        activity.contactEdit.setText("not an address");
        assertFalse(activity.submitButton.isEnabled());
        activity.contactEdit.setText("me@mail.test");
        assertTrue(activity.submitButton.isEnabled());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void withoutNetworkNothingIsSentAndTheMessageStays() throws Exception {
        FeedbackActivity activity = open();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        // The current network info is saved for later. Setting the active network to null makes
        // the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        touch(activity.topicOptionsView.getChildAt(5));
        activity.contentEdit.setText("Please add a dark theme for the player");
        activity.contactEdit.setText("me@mail.test");
        touch(activity.submitButton);
        // With no connection, Submit shows the network error, nothing reaches the server, and the
        // typed message stays in place.
        assertEquals(activity.getString(R.string.msg_network_error), ShadowToast.getTextOfLatestToast());
        assertTrue(FeedbackServer.received.isEmpty());
        assertFalse(activity.isFinishing());
        assertEquals("Please add a dark theme for the player", activity.contentEdit.getText().toString());
        // Back online, the same feedback is taken, with no attachment.
        shadowOf(cm).setActiveNetworkInfo(network);
        touch(activity.submitButton);
        waitFor(activity::isFinishing);
        assertEquals("Please add a dark theme for the player", FeedbackServer.received.get(0).fields.get("content"));
        assertTrue(FeedbackServer.received.get(0).files.isEmpty());
    }
}
