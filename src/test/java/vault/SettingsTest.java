/*
 * Drives SettingActivity's list of binder items through helpers that other test classes reuse.
 * open builds the screen directly, and fromHome reaches it through Home's settings button. rowOf
 * finds a row by its title and scrolls it into view, and dialogView finds a shown DialogFragment's
 * window by tag. Taps go through HomePageTest.touch, and checks read AppPrefs, a row's widgets or
 * the window flags. The download-path test moves real files between DownloadDirProvider's places.
 * It uses a named pipe to keep one move running until Cancel is tapped.
 */
package vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.HomePageTest.touch;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.drasavik.application.MainApplication;
import com.drasavik.main.ui.activity.ChooseLanguageActivity;
import com.drasavik.main.ui.activity.MainActivity;
import com.drasavik.main.ui.activity.SettingActivity;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ads.loader.DownloadDirProvider;
import app.browser.HomeFragment;
import app.download2.DownloadedTaskController;
import app.download4.SettingItemBinder;
import app.settings2.AppPrefs;
import app.util.LocaleUtil;
import pdownloader.social.media.saver.video.downloader.R;
import start.HomePageTest;

/** Settings: a switch's choice is stored and shown again; the developer door stays shut without its password. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** The home screen's settings button sends this intent. */
    static SettingActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        // Three idles drain the main looper so that posted binding is done and rows can be looked
        // up when this returns.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /** The settings screen from the start: Home's settings button tapped. */
    static SettingActivity fromHome() throws InterruptedException {
        MainActivity main = HomePageTest.startMain();
        // Home's button only starts SettingActivity, so after the intent is checked the screen is
        // built with open.
        touch(((HomeFragment) main.getCurrentFragment()).settingsButton);
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        return open();
    }

    /** The row with this title, scrolled into the phone window. */
    public static View rowOf(SettingActivity activity, int titleRes) {
        String title = activity.getString(titleRes);
        // Only SwitchItem rows, matched on title, and TextItem rows, matched on left, are
        // compared; other items are skipped. A title that matches no row returns null.
        for (int i = 0; i < activity.settingAdapter.getItemCount(); i++) {
            Object item = activity.settingAdapter.items.get(i);
            if (item instanceof SettingItemBinder.SwitchItem ? title.equals(((SettingItemBinder.SwitchItem) item).title)
                    : item instanceof SettingItemBinder.TextItem && title.equals(((SettingItemBinder.TextItem) item).left)) {
                // The scroll and idle make the row bound, since findViewHolderForAdapterPosition
                // gives null for a position with no bound holder.
                activity.settingList.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                return activity.settingList.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        return null;
    }

    static SwitchCompat switchOf(SettingActivity activity, int titleRes) {
        return rowOf(activity, titleRes).findViewById(R.id.sw_function_switch_item_button);
    }

    /** Each switch tapped shows what is stored after the list is scrolled to its end and back; a second tap turns it back. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void switchesAreStoredAndShownAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SettingActivity activity = fromHome();
        // titles, keys and first are parallel: entry i is one switch's row title, its pref key,
        // and its value before any tap.
        int[] titles = {R.string.download_completion_alert, R.string.allow_screenshot, R.string.toolbar_setting,
                R.string.delay_lock, R.string.setting_intercept_browser_ads};
        String[] keys = {"download_notification_enable", "allow_screenshot", "allow_toolbar", "delay_lock_switch",
                "intercept_browser_ad_enabled"};
        boolean[] first = {true, true, true, false, false};
        for (int round = 1; round <= 2; round++) {
            for (int title : titles) {
                touch(switchOf(activity, title));
            }
            activity.settingList.scrollToPosition(activity.settingAdapter.getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < titles.length; i++) {
                // Round 1 expects the opposite of first and round 2 expects first again. For
                // example, delay_lock_switch starts false, reads true after round 1 and false
                // after round 2.
                boolean stored = first[i] != (round == 1);
                // The default given is !stored, so a key that was never written fails the check
                // instead of passing by chance.
                assertEquals(keys[i], stored, AppPrefs.PREFS.getBoolean(app, keys[i], !stored));
                assertEquals(keys[i], stored, switchOf(activity, titles[i]).isChecked());
            }
            // FLAG_SECURE is set on the window only while allow_screenshot is false, which is
            // after round 1.
            assertEquals(round == 1, (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void developerDoorRefusesAWrongPassword() {
        Application app = RuntimeEnvironment.getApplication();
        SettingActivity activity = open();
        // A long press on the version text opens the password dialog tagged
        // developerPanelConfirmDialog.
        launcher.Finger.longPress(activity.findViewById(R.id.tv_version));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment door = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("developerPanelConfirmDialog");
        assertNotNull(door);
        Dialog dialog = door.getDialog();
        MaterialEditText input = findEditText(dialog.getWindow().getDecorView());
        input.setText("letmein");
        // With a wrong password, the positive button starts nothing, leaves the dialog showing and
        // never sets developer_door_opened.
        touch(((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE));

        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(dialog.isShowing());
        assertFalse(AppPrefs.PREFS.getBoolean(app, "developer_door_opened", false));
    }

    /** The settings' language row opens the list; a language near its end, scrolled to, is chosen with a finger. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void chosenLanguageIsStoredAndGivenToTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SettingActivity settings = fromHome();
        // No language chosen yet: the row names the system's.
        assertEquals(settings.getString(R.string.follow_system),
                ((android.widget.TextView) rowOf(settings, R.string.change_language).findViewById(R.id.tv_right)).getText().toString());
        touch(rowOf(settings, R.string.change_language));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChooseLanguageActivity.class.getName(), next.getComponent().getClassName());
        ChooseLanguageActivity choose = Robolectric.buildActivity(ChooseLanguageActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The index of vi in languageCodes is also the view id of its row in the list.
        int vietnamese = java.util.Arrays.asList(choose.languageCodes).indexOf("vi");
        touch(choose.findViewById(vietnamese));
        assertEquals("vi", AppPrefs.PREFS.getString(app, "language", null));
        // The choice is saved under language and also becomes the locale MainApplication reports.
        assertEquals("vi", ((MainApplication) app).getLocale(app).getLanguage());
        assertTrue(choose.isFinishing());
        // The app goes on in the new language: its process is not ended.
        assertFalse(org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid()));
        // The app-wide locale the choice set is put back for the tests that follow.
        java.util.Locale.setDefault(LocaleUtil.savedLocale);
        LocaleUtil.overrideLocale = null;
        LocaleUtil.savedLocale = null;
    }

    /**
     * The download path row: the other place chosen and saved, the tip's Move takes the files already
     * downloaded there. A move cancelled on its way (a file there still being written) ends with its result.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aNewDownloadPathTakesTheOldFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // addDownload gives a task id whose stored filePath is the file now in the first place.
        long clip = VaultMoveTest.addDownload(app);
        File old = new File(DownloadedTaskController.getInstance(app).database.getTask(clip).filePath);
        SettingActivity activity = fromHome();
        // The external option stores download path 2, and the move reports one file transferred.
        move(activity, R.id.rl_external);
        View result = movedResult(activity);
        assertEquals(2, AppPrefs.getDownloadPath(app));
        assertEquals(app.getResources().getQuantityString(R.plurals.transfer_succeed, 1, 1),
                ((android.widget.TextView) result.findViewById(R.id.tv_sync_result)).getText().toString());
        File moved = new File(DownloadedTaskController.getInstance(app).database.getTask(clip).filePath);
        assertFalse(old.exists());
        assertTrue(moved.exists());
        // The task's path is updated to the new file, which lies under DownloadDirProvider's
        // directory for place 2.
        assertTrue(moved.getPath().startsWith(DownloadDirProvider.getDirPath(0, app, 2)));
        touch(result.findViewById(R.id.btn_ok));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("TransferFilesProgressDialogFragment"));

        // Back to the app's folder while a file there is still being written: the move waits on it, Cancel is tapped.
        File live = new File(DownloadDirProvider.getDirPath(0, app, 2), "live.mp4");
        // mkfifo creates a named pipe at that path and must exit with 0.
        assertEquals(0, new ProcessBuilder("mkfifo", live.getPath()).start().waitFor());
        // The pipe is held open for writing and 10 bytes are written. The move's copy can
        // therefore read exactly those bytes and then waits for more. Closing the writer at the
        // end of the try lets that read finish after Cancel is tapped.
        try (java.io.RandomAccessFile writer = new java.io.RandomAccessFile(live, "rw")) {
            writer.write(new byte[10]);
            move(activity, R.id.rl_default_mode);
            File copy = new File(DownloadDirProvider.getDirPath(0, app, 1), "live.mp4");
            // Waits until the copy in place 1 holds the 10 bytes and the progress dialog shows, so
            // Cancel lands while the move is in progress.
            EmailRecoveryTest.waitFor(() -> copy.length() == 10 && dialogView(activity, "TransferFilesProgressDialogFragment") != null);
            touch(dialogView(activity, "TransferFilesProgressDialogFragment").findViewById(R.id.btn_cancel));
        }
        // A cancelled move still ends on the completed view, which OK closes.
        result = movedResult(activity);
        assertTrue(result.findViewById(R.id.rl_sync_completed).isShown());
        touch(result.findViewById(R.id.btn_ok));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("TransferFilesProgressDialogFragment"));
    }

    /** Chooses the download path option, saves it and takes the tip's Move. */
    static void move(SettingActivity activity, int option) throws InterruptedException {
        // The download path row opens the choose dialog, where an option is picked and saved.
        touch(rowOf(activity, R.string.download_path));
        View choose = dialogView(activity, "ChooseDownloadPathDialogFragment");
        touch(choose.findViewById(option));
        touch(choose.findViewById(R.id.btn_save));
        // Saving shows the change dialog, whose positive button starts the move of the files
        // already downloaded.
        EmailRecoveryTest.waitFor(() -> dialogView(activity, "ChangeDownloadPathDialogFragment") != null);
        touch(dialogView(activity, "ChangeDownloadPathDialogFragment").findViewById(R.id.btn_positive));
    }

    /** The move's dialog, once it shows its result. */
    static View movedResult(SettingActivity activity) throws InterruptedException {
        // Waits until the progress dialog exists and has switched to its completed view.
        EmailRecoveryTest.waitFor(() -> dialogView(activity, "TransferFilesProgressDialogFragment") != null
                && dialogView(activity, "TransferFilesProgressDialogFragment").findViewById(R.id.rl_sync_completed).isShown());
        return dialogView(activity, "TransferFilesProgressDialogFragment");
    }

    static View dialogView(SettingActivity activity, String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns null while the fragment or its Dialog is missing, so waitFor predicates can poll
        // before the dialog shows.
        return dialog == null || dialog.getDialog() == null ? null : dialog.getDialog().getWindow().getDecorView();
    }

    /**
     * Searches depth-first through the view tree and returns the first MaterialEditText found, or
     * null if there is none.
     */
    static MaterialEditText findEditText(View view) {
        if (view instanceof MaterialEditText) {
            return (MaterialEditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MaterialEditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
