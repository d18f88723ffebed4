/*
 * Tests the delay-lock setting under Robolectric. One test unlocks through the passcode screen,
 * then sends a settings screen to the background and brings it back. With the "delay_lock_switch"
 * preference on, the return starts no activity; with it off, the same return starts the passcode
 * screen. The other test drives the delay-lock tip dialog inside SetDelayLockActivity and checks
 * the preference its Cancel and OK buttons leave behind. Both tests write their preconditions
 * through AppPrefs.PREFS and idle the main looper after lifecycle steps, so posted work runs
 * before anything is asserted.
 */
package vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.drasavik.main.ui.activity.PasscodeLockActivity;
import com.drasavik.main.ui.activity.SetDelayLockActivity;
import com.drasavik.main.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.ads.loader.PinStore;
import app.settings2.AppPrefs;
import launcher.Finger;
import pdownloader.social.media.saver.video.downloader.R;

/** The delay lock: after an unlock the app comes back from the background without the lock. */
@RunWith(RobolectricTestRunner.class)
public class DelayLockTest {

    /**
     * Pauses and stops the screen, then starts and resumes it, idling the main looper after each
     * half so that work posted by the lifecycle callbacks has run. It then empties the shadow's
     * queue of started activities and returns the last intent in it, or null if the return started
     * nothing.
     */
    static Intent backAndForth(ActivityController<SettingActivity> screen) {
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        screen.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = null;
        // Each getNextStartedActivity call removes the intent it returns, so this loop drains the
        // queue. Only the latest intent is kept, so an intent left over from an earlier step is
        // replaced by one this return started.
        for (Intent i = shadowOf(screen.get()).getNextStartedActivity(); i != null; i = shadowOf(screen.get()).getNextStartedActivity()) {
            started = i;
        }
        return started;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void unlockHoldsOverTheBackgroundOnlyWithTheDelayLock() {
        Application application = RuntimeEnvironment.getApplication();
        // The passcode stored here is the one typed into the lock screen below, so the two must
        // match for the unlock to succeed.
        new PinStore(application).setPin("2468");
        AppPrefs.PREFS.setBoolean(application, "enable_app_lock", true);
        AppPrefs.PREFS.setBoolean(application, "delay_lock_switch", true);

        // The "type" extra of 3 is the same value FingerprintUnlockTest passes to
        // PasscodeLockTest.open when it needs this lock screen to unlock.
        ActivityController<PasscodeLockActivity> lock = Robolectric.buildActivity(PasscodeLockActivity.class,
                new Intent(application, PasscodeLockActivity.class).putExtra("type", 3)).setup();
        PasscodeLockTest.enter(lock.get(), "2468");
        assertEquals(true, AppPrefs.isUnlocked(application));
        lock.pause().stop().destroy();

        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Discards the intent queued when the settings screen first started, so backAndForth
        // reports only what the background-and-return cycle starts.
        shadowOf(screen.get()).getNextStartedActivity();
        // With the delay lock on, the return starts nothing. The next line shows the unlocked flag
        // is nevertheless false afterwards.
        assertNull(backAndForth(screen));
        assertEquals(false, AppPrefs.isUnlocked(application));


        // Without the delay lock the same return asks for the passcode.
        AppPrefs.PREFS.setBoolean(application, "delay_lock_switch", false);
        // The unlocked flag is still false from the first return, so the switch is the only thing
        // that differs between the two returns.
        Intent asked = backAndForth(screen);
        assertNotNull(asked);
        assertEquals(PasscodeLockActivity.class.getName(), asked.getComponent().getClassName());
    }

    /** The words above a dialog's buttons, on screen. */
    static void reads(DialogFragment dialog, String words) {
        // Casts the dialog's root view to a ViewGroup and reads its child 0 as the message. This
        // works only while the message TextView is the first child of the layout.
        android.widget.TextView text = (android.widget.TextView) ((android.view.ViewGroup) dialog.requireView()).getChildAt(0);
        assertEquals(words, text.getText().toString());
        // Matching text alone would also pass for a hidden or unsized view. Requiring isShown plus
        // positive width and height checks that the message was actually laid out; that layout
        // depends on the screen-size qualifiers the tests set.
        assertTrue(text.isShown() && text.getWidth() > 0 && text.getHeight() > 0);
    }

    /** The delay lock tip says what it offers; its Cancel closes it and leaves the delay lock off; its OK turns it on and closes the screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theTipsOkTurnsTheDelayLockOnAndCancelLeavesItOff() {
        Application application = RuntimeEnvironment.getApplication();
        SetDelayLockActivity host = Robolectric.buildActivity(SetDelayLockActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The activity shows the tip by itself when set up, under this fragment tag. The lookup
        // comes after idling so the fragment transaction has committed.
        DialogFragment tip = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("SetDelayLockDialogFragment");
        reads(tip, host.getString(R.string.delay_lock_description));
        Finger.tap(tip.requireView().findViewById(R.id.cancel_btn));
        // After Cancel, the fragment is gone from the manager. The preference, read with a default
        // of false, is still false.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("SetDelayLockDialogFragment"));
        assertEquals(false, AppPrefs.PREFS.getBoolean(application, "delay_lock_switch", false));

        // A second activity is built so that the tip is shown again, because the first activity's
        // tip was dismissed.
        host = Robolectric.buildActivity(SetDelayLockActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tip = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("SetDelayLockDialogFragment");
        Finger.tap(tip.requireView().findViewById(R.id.ok_btn));
        assertEquals(true, AppPrefs.PREFS.getBoolean(application, "delay_lock_switch", false));
        // Besides storing true, OK finishes the host activity.
        assertEquals(true, host.isFinishing());
    }
}
