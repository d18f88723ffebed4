/*
 * Drives PasscodeLockActivity through Robolectric from each place the app opens it: the Home tip,
 * the vault tile and banner, the settings row, the app lock and the forgotten-passcode link. Where
 * a screen starts the lock, the test builds the activity from that very intent, so the type extra
 * under test is the one the app sent. The helpers open, enter and type feed passcodeEditText and
 * confirmButton. Results between activities are handed over by hand through the shadows. Stored
 * state is read back through PinStore and AppPrefs, so a test that needs an existing PIN stores
 * one with setPin first.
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
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.main.ui.activity.MainActivity;
import com.drasavik.main.ui.activity.PasscodeLockActivity;
import com.drasavik.main.ui.activity.VaultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ads.loader.PinStore;
import app.browser.HomeFragment;
import app.lock.LockManager;
import launcher.Finger;
import com.drasavik.main.ui.activity.VerifyEmailActivity;
import app.settings2.AppPrefs;
import pdownloader.social.media.saver.video.downloader.R;

/** The passcode: set twice, then asked for; a wrong one is refused and repeated failures hold entry. */
@RunWith(RobolectricTestRunner.class)
public class PasscodeLockTest {

    /**
     * setup() runs create, start and resume, so the screen is live with no caller behind it. The
     * tests use type 3 where the app lock asks and type 1 where the vault tile asks, the values
     * the other tests see the app send.
     */
    static PasscodeLockActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasscodeLockActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(PasscodeLockActivity.class, intent).setup().get();
    }

    /**
     * The whole passcode is set in one change and only then is confirm tapped. Any check the
     * activity makes as the text changes has therefore already run when the tap lands.
     */
    static void enter(PasscodeLockActivity activity, String passcode) {
        activity.passcodeEditText.setText(passcode);
        Finger.tap(activity.confirmButton);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void passcodeSetFromTheHomeTipThenUnlocksOnly() throws Exception {
        // No PIN is stored yet, so Home's list ends with the set-PIN tip.
        Application app = RuntimeEnvironment.getApplication();
        // The Home tab's "set PIN" tip asks for a passcode; once set, the vault opens.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // Drains the main looper so Home's fragment and list exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView home = ((HomeFragment) main.getCurrentFragment()).recyclerView;
        // RecyclerView binds only rows near the view, so the tip, the last item, can be found by
        // id only after this scroll and the idle after it.
        home.scrollToPosition(home.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(home.findViewById(R.id.tv_set_pin));
        // The tip starts the lock for a result; the asserted type 0 is the set-a-new-passcode
        // mode.
        Intent ask = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(0, ask.getIntExtra("type", -1));
        PasscodeLockActivity set = Robolectric.buildActivity(PasscodeLockActivity.class, ask).setup().get();
        // Two digits are refused: the state stays Set and the hint reports the minimum, which it
        // takes as the format argument 4.
        enter(set, "12");
        assertEquals(PasscodeLockActivity.State.Set, set.state);
        assertEquals(set.getString(R.string.lockpassword_passcode_too_short, 4), set.hintTextView.getText().toString());
        // The fourth digit takes the too-short hint away again.
        set.passcodeEditText.setText("2468");
        assertEquals(set.getString(R.string.lockpassword_choose_your_passcode), set.hintTextView.getText().toString());
        // With four digits, confirm moves the screen to ConfirmSet, where the same passcode must
        // be typed again.
        Finger.tap(set.confirmButton);
        assertEquals(PasscodeLockActivity.State.ConfirmSet, set.state);
        // 2467 does not match 2468, so the screen drops back to Set. That is why the passcode is
        // entered twice more, once to choose it and once to confirm it.
        enter(set, "2467");
        assertEquals(PasscodeLockActivity.State.Set, set.state);
        enter(set, "2468");
        enter(set, "2468");
        assertTrue(set.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        assertTrue(new PinStore(app).hasPin());
        // Robolectric does not deliver results between activities, so MainActivity receives the
        // lock's RESULT_OK by hand and then starts VaultActivity.
        shadowOf(main).receiveResult(ask, Activity.RESULT_OK, null);
        assertEquals(VaultActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Home's list is read again: the tip is gone.
        long until = System.currentTimeMillis() + 30_000;
        while (home.findViewById(R.id.tv_set_pin) != null && System.currentTimeMillis() < until) {
            Thread.sleep(10);
            home.scrollToPosition(home.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(home.findViewById(R.id.tv_set_pin));
        // The PIN now keeps the vault: its Home tile asks for it.
        home.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // With a PIN stored, the vault tile asks for the passcode with type 1 instead of opening
        // the vault.
        Finger.tap(VaultAddTest.tile(main.getCurrentFragment().requireView(), app.getString(R.string.vault)));
        Intent guard = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PasscodeLockActivity.class.getName(), guard.getComponent().getClassName());
        assertEquals(1, guard.getIntExtra("type", -1));

        // Clearing is_unlocked first lets the isUnlocked checks below show that only the right
        // passcode sets it.
        AppPrefs.PREFS.setBoolean(app, "is_unlocked", false);
        PasscodeLockActivity verify = Robolectric.buildActivity(PasscodeLockActivity.class, guard).setup().get();
        // A wrong passcode leaves the screen open and the app locked. The stored one, 2468,
        // finishes the screen and sets the unlock.
        enter(verify, "1357");
        assertFalse(verify.isFinishing());
        assertFalse(AppPrefs.isUnlocked(app));
        enter(verify, "2468");
        assertTrue(verify.isFinishing());
        assertTrue(AppPrefs.isUnlocked(app));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void modifyPinFromSettingsAsksTheOldPasscodeThenSetsTheNewOne() {
        Application app = RuntimeEnvironment.getApplication();
        // The PIN is stored directly, so the modify flow starts in Verify, asking for this old
        // passcode.
        new PinStore(app).setPin("2468");
        com.drasavik.main.ui.activity.SettingActivity settings = SettingsTest.open();
        Finger.tap(SettingsTest.rowOf(settings, R.string.modify_pin));
        PasscodeLockActivity modify = Robolectric.buildActivity(PasscodeLockActivity.class,
                shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
        // No tap is made: setting the old passcode's text alone moves the screen from Verify to
        // Set.
        modify.passcodeEditText.setText("2468");
        assertEquals(PasscodeLockActivity.State.Set, modify.state);
        // The new passcode is typed a digit at a time, six of them, and confirmed so.
        type(modify, "135790");
        Finger.tap(modify.confirmButton);
        type(modify, "135790");
        Finger.tap(modify.confirmButton);
        assertTrue(modify.isFinishing());
        // Modified again: the old passcode is checked at its fourth digit, and is taken there.
        Finger.tap(SettingsTest.rowOf(settings, R.string.modify_pin));
        PasscodeLockActivity again = Robolectric.buildActivity(PasscodeLockActivity.class,
                shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
        // Digits are appended only while the screen is still in Verify, six at most. The loop
        // stops at the first state change, and the asserts after it show that this came with no
        // error shown.
        for (int i = 0; i < 6 && again.state == PasscodeLockActivity.State.Verify; i++) {
            again.passcodeEditText.append("135790".substring(i, i + 1));
        }
        assertEquals(PasscodeLockActivity.State.Set, again.state);
        assertEquals(android.view.View.INVISIBLE, again.errorTextView.getVisibility());
        // LockPin keeps PinStore.hashString of the passcode, not its digits. The hash here is that
        // of 1357, the first four of the digits typed.
        assertEquals(PinStore.hashString("1357"), AppPrefs.PREFS.getString(app, "LockPin", null));
    }

    /**
     * Each character becomes its own append, so each one is its own text change in the activity.
     */
    static void type(PasscodeLockActivity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            activity.passcodeEditText.append(String.valueOf(digit));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theVaultsSetPinBannerSetsAPasscodeAndGoes() {
        // With no PIN, VaultActivity opens without asking and shows setPinLayout above its list.
        Application app = RuntimeEnvironment.getApplication();
        // Without a passcode the vault opens at once, with the set-PIN banner over its list.
        VaultActivity vault = Robolectric.buildActivity(VaultActivity.class, new Intent(app, VaultActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View banner = vault.parentListFragment.setPinLayout;
        assertEquals(android.view.View.VISIBLE, banner.getVisibility());
        Finger.tap(banner);
        // The banner asks for the passcode for a result; two equal entries set it.
        Intent ask = shadowOf(vault).getNextStartedActivityForResult().intent;
        PasscodeLockActivity set = Robolectric.buildActivity(PasscodeLockActivity.class, ask).setup().get();
        enter(set, "2468");
        enter(set, "2468");
        // The result is handed to the vault by hand. After the idle, the banner is gone and the
        // vault lock pref is on.
        shadowOf(vault).receiveResult(ask, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new PinStore(app).hasPin());
        assertEquals(android.view.View.GONE, banner.getVisibility());
        assertTrue(AppPrefs.isVaultLockEnabled(app));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void fiveWrongPasscodesHoldEntry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The PIN 2468 never matches 0000, so every confirm below is a failure.
        new PinStore(app).setPin("2468");
        PasscodeLockActivity verify = open(3);
        // After MAX_FAILS failures, lockUntil is set and confirm is disabled for the hold.
        for (int i = 0; i < PasscodeLockActivity.MAX_FAILS; i++) {
            verify.passcodeEditText.setText("0000");
            Finger.tap(verify.confirmButton);
        }
        assertNotNull(verify.lockUntil);
        assertFalse(verify.confirmButton.isEnabled());
        // The hold counts its seconds down under the passcode.
        EmailRecoveryTest.waitFor(() -> !verify.getString(R.string.lockpassword_passcode_wrong).contentEquals(verify.errorTextView.getText()));
        String shown = verify.errorTextView.getText().toString();
        boolean counting = false;
        // The seconds left cannot be known when the text is read. Each value from 0 to
        // LOCK_SECONDS is therefore formatted into the countdown message and compared, and any one
        // match passes. On failure, the shown text is the assertion's message.
        for (int s = 0; s <= PasscodeLockActivity.LOCK_SECONDS; s++) {
            counting |= shown.equals(verify.getString(R.string.lock_password_too_many_failed_attempts, s));
        }
        assertTrue(shown, counting);
        // The app lock is not passed by going back.
        verify.onBackPressed();
        assertFalse(verify.isFinishing());
    }

    @Test
    public void appLockShowsOnResumeUntilUnlocked() {
        Application app = RuntimeEnvironment.getApplication();
        new PinStore(app).setPin("2468");
        // The app lock is on and is_unlocked is false, so showLock for Resume starts the lock with
        // type 3, even over a plain Activity.
        AppPrefs.PREFS.setBoolean(app, "enable_app_lock", true);
        AppPrefs.PREFS.setBoolean(app, "is_unlocked", false);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        LockManager.getInstance().showLock(screen, LockManager.ShowReason.Resume);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PasscodeLockActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("type", 0));

        // Once is_unlocked is set, showLock for ForeGround starts nothing. The Resume start was
        // already taken off the queue by the earlier getNextStartedActivity, so the queue reads
        // null.
        AppPrefs.PREFS.setBoolean(app, "is_unlocked", true);
        LockManager.getInstance().showLock(screen, LockManager.ShowReason.ForeGround);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void forgottenPasscodeIsRecoveredByTheSecurityEmailAndSetAnew() {
        Application app = RuntimeEnvironment.getApplication();
        new PinStore(app).setPin("2468");
        // An empty security_question_info and a stored SafetyEmail are the state in which the
        // forgot link below opens VerifyEmailActivity.
        AppPrefs.PREFS.putString(app, "security_question_info", "");
        AppPrefs.PREFS.putString(app, "SafetyEmail", "me@mail.test");
        PasscodeLockActivity verify = open(3);
        // Five wrong passcodes hold entry; the recovery ends the hold, and the new passcode is confirmed at once.
        for (int i = 0; i < PasscodeLockActivity.MAX_FAILS; i++) {
            enter(verify, "0000");
        }
        assertFalse(verify.confirmButton.isEnabled());
        // The forgot link still answers while confirm is disabled by the hold.
        Finger.tap(verify.forgotTextView);
        Intent recover = shadowOf(verify).getNextStartedActivityForResult().intent;
        assertEquals(VerifyEmailActivity.class.getName(), recover.getComponent().getClassName());
        // An OK result from the email check, handed over by hand, puts the screen straight into
        // Set. The two entries of 1357 that follow then replace the stored PIN.
        shadowOf(verify).receiveResult(recover, Activity.RESULT_OK, null);
        assertEquals(PasscodeLockActivity.State.Set, verify.state);
        enter(verify, "1357");
        enter(verify, "1357");
        assertTrue(verify.isFinishing());
        assertEquals(PinStore.hashString("1357"), AppPrefs.PREFS.getString(app, "LockPin", null));
        // The failures before the recovery count no more: the next lock takes a wrong passcode without a hold.
        PasscodeLockActivity next = open(3);
        assertTrue(next.confirmButton.isEnabled());
        enter(next, "0000");
        assertEquals(next.getString(R.string.lockpassword_passcode_wrong), next.errorTextView.getText().toString());
        assertTrue(next.confirmButton.isEnabled());
        enter(next, "1357");
        assertTrue(next.isFinishing());
    }
}
