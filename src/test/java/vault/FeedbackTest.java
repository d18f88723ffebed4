package vault;

import static vault.EmailRecoveryTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.HomePageTest.touch;

import android.content.Intent;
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

import java.util.Map;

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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void messageContactAndTopicAreSentFromSettings() throws Exception {
        SettingActivity settings = SettingsTest.fromHome();
        touch(SettingsTest.rowOf(settings, R.string.feedback).findViewById(R.id.ll_item_text));
        send(shadowOf(settings).getNextStartedActivity());
    }

    /**
     * The feedback screen this intent opens, filled as a user does (a topic tapped, message and
     * contact typed) and sent with Submit: the feedback server gets it.
     */
    public static void send(Intent intent) throws Exception {
        FeedbackServer.start();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.feedback_submit), activity.submitButton.getText().toString());
        assertEquals(activity.getString(R.string.text_issue_description), ((TextView) activity.findViewById(R.id.tv_description)).getText().toString());
        assertEquals(activity.getString(R.string.hint_feedback_content), activity.contentEdit.getHint().toString());
        assertEquals(activity.getString(R.string.text_feedback_from), ((TextView) activity.findViewById(R.id.tv_from)).getText().toString());
        assertEquals(activity.getString(R.string.hint_feedback_contact), activity.contactEdit.getHint().toString());
        assertEquals(activity.getString(R.string.text_upload_logs), activity.uploadLogsCheckBox.getText().toString());
        assertEquals(6, activity.topicOptionsView.getFeedbackTypeInfos().size());
        activity.contentEdit.setText("Too many ads after each download");
        activity.contactEdit.setText("me@mail.test");
        touch(activity.topicOptionsView.getChildAt(2));
        // The add tile picks an image, shown among the attachments; nothing is sent yet.
        touch(activity.addImageButton.findViewById(R.id.iv_attachment_image));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
        assertEquals(2, activity.attachmentContainer.getChildCount());
        assertFalse(activity.isFinishing());
        touch(activity.submitButton);

        waitFor(activity::isFinishing);
        assertEquals(1, FeedbackServer.received.size());
        Map<String, String> sent = FeedbackServer.received.get(0);
        assertEquals("Too many ads after each download", sent.get("content"));
        assertEquals("me@mail.test", sent.get("contact"));
        assertEquals("Too many ads", sent.get("topics"));
        assertEquals(activity.getString(R.string.msg_feedback_sent), ShadowToast.getTextOfLatestToast());
        AppServer.stop();
        FeedbackServer.received.clear();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void shortMessageOrBadContactCannotBeSent() {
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
        shadowOf(cm).setActiveNetworkInfo(null);
        touch(activity.topicOptionsView.getChildAt(5));
        activity.contentEdit.setText("Please add a dark theme for the player");
        activity.contactEdit.setText("me@mail.test");
        touch(activity.submitButton);
        assertEquals(activity.getString(R.string.msg_network_error), ShadowToast.getTextOfLatestToast());
        assertTrue(FeedbackServer.received.isEmpty());
        assertFalse(activity.isFinishing());
        assertEquals("Please add a dark theme for the player", activity.contentEdit.getText().toString());
    }
}
