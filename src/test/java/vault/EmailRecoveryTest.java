/*
 * Tests email recovery in VerifyEmailActivity against a local code server. The screen reads the
 * address stored under the "SafetyEmail" preference and asks the server to send a code; the server
 * records that code in its outbox, and the test types it back in to verify. Each test starts
 * EmailCodeServer first and afterwards stops AppServer and clears the outbox, so no code or
 * handler carries over to the next test. Server replies arrive off the main thread, which is why
 * waitFor polls while idling the main looper.
 */
package vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.drasavik.main.ui.activity.VerifyEmailActivity;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import app.settings2.AppPrefs;
import pdownloader.social.media.saver.video.downloader.R;
import servers.AppServer;
import servers.EmailCodeServer;

/** Recovery by email: the screen asks the server for a code, and the code the server sent unlocks it. */
@RunWith(RobolectricTestRunner.class)
public class EmailRecoveryTest {

    @Before
    public void startServer() throws Exception {
        EmailCodeServer.start();
    }

    @After
    public void stopServer() {
        AppServer.stop();
        EmailCodeServer.outbox.clear();
    }

    /**
     * Polls for up to 30 seconds, idling the main looper and sleeping 25 ms each round, because
     * the server's reply is handled on another thread and posted back. On timeout it returns
     * without error and leaves the caller's assertions to fail. The final idle runs anything
     * posted after the condition first turned true.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long until = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void codeSentToTheSecurityEmailVerifiesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppPrefs.PREFS.putString(app, "SafetyEmail", "me@mail.test");
        // Only create and start run here, so the sending dialog can be found before postCreate and
        // resume let the request complete.
        ActivityController<VerifyEmailActivity> controller = Robolectric.buildActivity(VerifyEmailActivity.class).create().start();
        VerifyEmailActivity activity = controller.get();
        // While the code is being sent, its progress shows.
        ProgressDialogFragment sending = (ProgressDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SendVerificationCodeDialog");
        assertNotNull(sending);
        assertEquals(activity.getString(R.string.dialog_send_verify_code), sending.messageView.getText().toString());
        controller.postCreate(null).resume().visible();

        // Both parts are awaited. The outbox entry shows the server got the request; a non-null
        // resendTimer shows the activity handled the reply, by which point the sending dialog is
        // dismissed.
        waitFor(() -> EmailCodeServer.outbox.containsKey("me@mail.test") && activity.resendTimer != null);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("SendVerificationCodeDialog"));
        String code = EmailCodeServer.outbox.get("me@mail.test");
        assertNotNull(code);

        // A wrong code is refused and the screen stays.
        activity.codeEditText.setText(code.equals("000000") ? "111111" : "000000");
        waitFor(() -> activity.errorText.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.errorText.getVisibility());
        assertFalse(activity.isFinishing());

        activity.codeEditText.setText(code);
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // A correct code finishes the activity with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** A code check the server answers with an error is shown as a failed code, not as a lost connection. */
    @Test
    public void codeCheckRefusedByTheServerShowsTheFailedCode() throws Exception {
        AppPrefs.PREFS.putString(RuntimeEnvironment.getApplication(), "SafetyEmail", "me@mail.test");
        VerifyEmailActivity activity = Robolectric.buildActivity(VerifyEmailActivity.class).setup().get();
        waitFor(() -> EmailCodeServer.outbox.containsKey("me@mail.test") && activity.resendTimer != null);
        // The verify handler is replaced only after the code was sent, so sending succeeds and
        // only the check receives HTTP 400 with an error body.
        AppServer.handle("/api/v2/captcha/email/verify", exchange -> AppServer.reply(exchange, 400, "{\"error_code\":400102,\"message\":\"code expired\"}"));
        activity.codeEditText.setText(EmailCodeServer.outbox.get("me@mail.test"));
        waitFor(() -> activity.errorText.getVisibility() == View.VISIBLE);
        // A server refusal shows the failed-code toast and the error text, and the screen stays
        // open.
        assertEquals(activity.getString(R.string.verify_code_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void malformedEmailIsRefusedByTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppPrefs.PREFS.putString(app, "SafetyEmail", "not-an-email");
        VerifyEmailActivity activity = Robolectric.buildActivity(VerifyEmailActivity.class).setup().get();
        // With a malformed address the outbox stays empty. The resend text's alpha reaching 1.0 is
        // used as the sign that the refused send has been handled.
        waitFor(() -> activity.resendText.getAlpha() == 1.0f);
        assertEquals(1.0f, activity.resendText.getAlpha(), 0f);
        assertTrue(EmailCodeServer.outbox.isEmpty());
        assertFalse(activity.isFinishing());
    }
}
