/*
 * Drives the screens that set and check a recovery way: SetSecurityActivity, SetEmailActivity and
 * VerifySecurityQuestionActivity. It also checks which of them the lock's forgot link opens once a
 * way is stored. SetSecurityActivity fills its fields after setup. The tests therefore wait with
 * EmailRecoveryTest.waitFor until a field exists, and until canFinish turns true, before tapping
 * the title bar's right button. Results are read from the activities' shadows, not delivered.
 */
package vault;

import static vault.EmailRecoveryTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drasavik.main.ui.activity.PasscodeLockActivity;
import com.drasavik.main.ui.activity.SetEmailActivity;
import com.drasavik.main.ui.activity.SetSecurityActivity;
import com.drasavik.main.ui.activity.VaultActivity;
import com.drasavik.main.ui.activity.VerifyEmailActivity;
import com.drasavik.main.ui.activity.VerifySecurityQuestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ads.loader.PinStore;
import app.settings2.AppPrefs;
import launcher.Finger;
import pdownloader.social.media.saver.video.downloader.R;

/** Recovery by security question: the answer set on the security screen is what unlocks a forgotten passcode. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SecurityQuestionTest {

    @Test
    public void answerSetThenAskedWhenThePasscodeIsForgotten() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new PinStore(app).setPin("2468");

        // The settings' "retrieve password" row opens the screen without a way when none is set.
        SetSecurityActivity set = Robolectric.buildActivity(SetSecurityActivity.class,
                new Intent(app, SetSecurityActivity.class)).setup().get();
        // answerEdit is null until the screen has built its question form.
        waitFor(() -> set.answerEdit != null);
        set.answerEdit.setText("Rex");
        // canFinish turns true once an answer is typed; the title bar's right button saves and
        // finishes with RESULT_OK.
        waitFor(() -> set.canFinish);
        Finger.tap(set.titleBar.rightButtonContainer.findViewById(R.id.ib_right_button));
        waitFor(set::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        // The stored question info holds the answer text as typed, Rex.
        assertTrue(AppPrefs.getSecurityQuestionInfo(app).contains("Rex"));

        // With a question stored, the forgot link on a type 1 lock opens
        // VerifySecurityQuestionActivity for a result.
        Intent intent = new Intent(app, PasscodeLockActivity.class).putExtra("type", 1);
        PasscodeLockActivity lock = Robolectric.buildActivity(PasscodeLockActivity.class, intent).setup().get();
        Finger.tap(lock.forgotTextView);
        Intent asked = shadowOf(lock).getNextStartedActivityForResult().intent;
        assertEquals(VerifySecurityQuestionActivity.class.getName(), asked.getComponent().getClassName());

        VerifySecurityQuestionActivity verify = Robolectric.buildActivity(VerifySecurityQuestionActivity.class, asked).setup().get();
        waitFor(() -> verify.questionText.getText().length() > 0);
        // The lowercase answer rex is refused against the stored Rex. The error shows, the field
        // is emptied and the screen stays open.
        verify.answerInput.setText("rex");
        Finger.tap(verify.verifyButton);
        assertEquals(View.VISIBLE, verify.errorText.getVisibility());
        assertEquals("", verify.answerInput.getText().toString());
        assertFalse(verify.isFinishing());

        // The exact answer finishes the screen with RESULT_OK, which the lock would receive.
        verify.answerInput.setText("Rex");
        Finger.tap(verify.verifyButton);
        assertTrue(verify.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
    }

    @Test
    public void anEmailWayNeedsAWellFormedAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // security_way 2 opens the screen on its email form, which sets emailEdit instead of
        // answerEdit.
        SetSecurityActivity set = Robolectric.buildActivity(SetSecurityActivity.class,
                new Intent(app, SetSecurityActivity.class).putExtra("security_way", 2)).setup().get();
        waitFor(() -> set.emailEdit != null);
        set.emailEdit.setText("me@mail");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(set.canFinish);
        // While canFinish is false, the save button does nothing and the screen stays open.
        Finger.tap(set.titleBar.rightButtonContainer.findViewById(R.id.ib_right_button));
        assertFalse(set.isFinishing());
        set.emailEdit.setText("me@mail.test");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(set.canFinish);
    }

    /** An email set from the vault's menu after a question is the way a forgotten passcode takes, as Retrieve password shows. */
    @Test
    public void anEmailSetAfterTheQuestionIsAskedForTheForgottenPasscode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new PinStore(app).setPin("2468");
        // A question is stored straight into prefs, so the email set next comes after it.
        AppPrefs.PREFS.putString(app, "security_question_info", "{\"code\":1,\"answerText\":\"Rex\"}");
        VaultActivity vault = Robolectric.buildActivity(VaultActivity.class, new Intent(app, VaultActivity.class)).setup().visible().get();
        // VaultMoveTest.menu picks the change-email entry from the vault list's menu, which starts
        // SetEmailActivity.
        VaultMoveTest.menu(vault.parentListFragment, R.string.change_email);
        SetEmailActivity email = Robolectric.buildActivity(SetEmailActivity.class, shadowOf(vault).getNextStartedActivity()).setup().visible().get();
        email.emailEdit.setText("me@mail.test");
        // The address is typed, Next is tapped, the same address is typed again and Done is
        // tapped; this finishes the screen.
        Finger.tap(email.nextButton);
        email.emailEdit.setText("me@mail.test");
        Finger.tap(email.doneButton);
        assertTrue(email.isFinishing());

        // With both a question and a later email stored, the forgot link opens
        // VerifyEmailActivity.
        PasscodeLockActivity lock = PasscodeLockTest.open(1);
        Finger.tap(lock.forgotTextView);
        assertEquals(VerifyEmailActivity.class.getName(), shadowOf(lock).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
