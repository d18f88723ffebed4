/*
 * Robolectric tests that start on the app's main screen, open the settings and check that the
 * download location and download path dialogs save the choice, show it, and decide where new
 * download tasks put their files. openSettings must run first in each test: it clears the static
 * database helper and task manager and idles the main looper. After that, rowWithText finds the
 * settings rows by their text and newTaskFolder reads the file path that a newly added task is
 * given. Because the tests share static state (those singletons, the StorageUtils caches and
 * AppPrefs), each one resets what it reads before acting on it.
 */
package downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.ads.loader.DownloadDirProvider;
import app.download2.DownloadTaskManager;
import app.settings2.AppPrefs;
import com.drasavik.main.business.download.model.DownloadEntryData;
import com.drasavik.main.ui.activity.SettingActivity;
import launcher.Finger;
import pdownloader.social.media.saver.video.downloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 6: the download folder chosen in the settings (opened from the main screen, the download path
 * dialog) is where the files of new downloads go.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DownloadLocationTest {

    /** The clickable row that shows a text. */
    private static View rowWithText(View view, String text) {
        // Depth-first search in child order that returns the first match. contentEquals compares a
        // styled CharSequence by its characters, so spans on the label do not prevent a match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View row = view;
            // Climbs from the label to the nearest clickable ancestor. If none is clickable, the
            // loop stops at the top view, whose parent is not a View, and returns that view.
            while (!row.isClickable() && row.getParent() instanceof View) {
                row = (View) row.getParent();
            }
            return row;
        }
        // A match found in an earlier child wins over any later child.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when no view in the tree shows the text; callers pass the result straight
        // to a tap.
        return null;
    }

    /**
     * Adds a minimal video entry through the task manager, then reads back the stored task's
     * filePath, which shows which folder the current settings send new files to.
     */
    private static String newTaskFolder(Context context, String name) {
        DownloadEntryData entry = new DownloadEntryData();
        entry.url = "http://127.0.0.1:9/" + name;
        entry.fileName = name;
        entry.mimeType = "video/mp4";
        // This is the instance openSettings nulled, so the task is added to this test's own
        // manager.
        DownloadTaskManager manager = DownloadTaskManager.getInstance(context);
        return manager.taskRepository.getTask(manager.addTask(entry)).filePath;
    }

    /** The main screen's Home tab: its settings button opens the settings. */
    private static SettingActivity openSettings() {
        // Clearing these static fields keeps this test from reusing the database helper and task
        // manager an earlier test left behind.
        app.db.DatabaseHelper.instance = null;
        DownloadTaskManager.instance = null;
        com.drasavik.main.ui.activity.MainActivity main = Robolectric.buildActivity(com.drasavik.main.ui.activity.MainActivity.class).setup().get();
        // Runs the work posted during setup, such as fragment transactions, before the current
        // fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(((app.browser.HomeFragment) main.getCurrentFragment()).settingsButton);
        // Robolectric only records the started intent, so the test checks its target and builds
        // SettingActivity from that same intent.
        android.content.Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    /**
     * Settings > Default download location: the stored storage is checked, an SD card that is not
     * there is refused, and Save closes the dialog with the storage kept.
     */
    @Test
    public void theDownloadLocationDialogClosesWithSave() {
        SettingActivity settings = openSettings();
        // Opens Settings > Default download location, and idling lets the dialog fragment be added
        // before it is looked up by tag.
        Finger.tap(rowWithText(settings.getWindow().getDecorView(), settings.getString(R.string.default_download_location)));
        shadowOf(Looper.getMainLooper()).idle();
        // requireView throws if the dialog has not created its view yet.
        View view = ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("ChooseDownloadLocationDialogFragment")).requireView();
        // With nothing saved, internal storage (stored value 0, see the last assert) is the
        // checked choice.
        assertEquals(View.VISIBLE, view.findViewById(R.id.img_internal_storage_check).getVisibility());
        Finger.tap(view.findViewById(R.id.rl_sd_card));
        // No card is present in this environment, so the tap only shows the "not detected" toast
        // and the SD check stays hidden.
        assertEquals(settings.getString(R.string.not_detected), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view.findViewById(R.id.img_sd_check).getVisibility());
        // A positive height shows that Save fits in the 360x640dp window set by @Config.
        assertTrue(view.findViewById(R.id.btn_save).getHeight() > 0);
        Finger.tap(view.findViewById(R.id.btn_save));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("ChooseDownloadLocationDialogFragment"));
        // The stored location stays 0, the internal storage that was checked when the dialog
        // opened.
        assertEquals(0, AppPrefs.PREFS.getInt(settings, 0, "download_location"));
    }

    /**
     * With an SD card: the location dialog shows the card's free space, and the card tapped and
     * saved shows at once on the settings' location and path rows.
     */
    @Test
    @Config(shadows = DownloadedSelectTest.CardStorage.class)
    public void theSdCardChosenShowsOnTheSettingsRows() throws Exception {
        // Points the shadow's card at a fresh temp directory and registers 1000 blocks with 800
        // free and 800 available for it, so the card counts as present and has a free space to
        // show.
        java.io.File card = DownloadedSelectTest.CardStorage.card = org.robolectric.RuntimeEnvironment.getTempDirectory().create("sdcard3").toFile();
        org.robolectric.shadows.ShadowStatFs.registerStats(card, 1000, 800, 800);
        // A new process knows no storage yet.
        app.util2.StorageUtils.cachedStorages = null;
        app.util2.StorageUtils.sdCardAccessMode = 0;
        app.util2.StorageUtils.sdCardWriteTest = 0;
        SettingActivity settings = openSettings();
        String title = settings.getString(R.string.default_download_location);
        // The card tapped, then the dialog left by Back: the location stays the phone's.
        DownloadedSelectTest.finger(rowWithText(settings.getWindow().getDecorView(), title));
        app.dialog.DownloadLocationDialog cancelled = (app.dialog.DownloadLocationDialog) settings.getSupportFragmentManager().findFragmentByTag("ChooseDownloadLocationDialogFragment");
        // The SD status text is filled in later; the wait ends when it contains " / ".
        DownloadEngineTest.await(() -> cancelled.sdCardStatus.getText().toString().contains(" / "));
        DownloadedSelectTest.finger(cancelled.requireView().findViewById(R.id.rl_sd_card));
        // Back dismisses the dialog without Save, so the card tapped just before is not stored.
        cancelled.requireDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("ChooseDownloadLocationDialogFragment"));
        // Location 0 is kept after Back.
        assertEquals(0, AppPrefs.getDownloadLocation(settings));
        DownloadedSelectTest.finger(rowWithText(settings.getWindow().getDecorView(), title));
        app.dialog.DownloadLocationDialog dialog = (app.dialog.DownloadLocationDialog) settings.getSupportFragmentManager().findFragmentByTag("ChooseDownloadLocationDialogFragment");
        DownloadEngineTest.await(() -> dialog.sdCardStatus.getText().toString().contains(" / "));
        DownloadedSelectTest.finger(dialog.requireView().findViewById(R.id.rl_sd_card));
        assertEquals(View.VISIBLE, dialog.requireView().findViewById(R.id.img_sd_check).getVisibility());
        DownloadedSelectTest.finger(dialog.requireView().findViewById(R.id.btn_save));
        // After Save, the card is stored as location 1.
        assertEquals(1, AppPrefs.getDownloadLocation(settings));
        View row = rowWithText(settings.getWindow().getDecorView(), title);
        // The location row's right text switches to the SD card label at once, without reopening
        // the settings.
        assertEquals(settings.getString(R.string.sd_card), ((TextView) row.findViewById(R.id.tv_right)).getText().toString());
        row = rowWithText(settings.getWindow().getDecorView(), settings.getString(R.string.download_path));
        // The path row shows the card root as its label followed by "/", not as a file system
        // path.
        assertTrue(((TextView) row.findViewById(R.id.tv_description_text)).getText().toString().startsWith(settings.getString(R.string.sd_card) + "/"));
        // The test ends only after the presenter reports its copy finished, so no copy is still
        // running when it ends.
        DownloadEngineTest.await(() -> settings.presenterHolder.getPresenter().isCopyFinished());
    }

    /**
     * Path choice 1 (app folder) and choice 2 (public Download folder) are compared on location 0.
     * A file in the old folder must be moved by the tip's Move button, and the next task must land
     * in the public folder.
     */
    @Test
    public void theFolderChosenInTheSettingsTakesNewDownloads() throws Exception {
        SettingActivity settings = openSettings();
        // The third argument matches the AppPrefs download path values asserted later: 1 before
        // the change, 2 after it.
        String appFolder = DownloadDirProvider.resolveBaseDir(0, settings, 1);
        String publicFolder = DownloadDirProvider.resolveBaseDir(0, settings, 2);
        assertTrue(newTaskFolder(settings, "before.mp4").startsWith(appFolder));
        java.io.File old = new java.io.File(DownloadDirProvider.getLocationDir(0, settings, 1), "old.mp4");
        old.getParentFile().mkdirs();
        // Writes a 64-byte file so the old folder is not empty, which is what makes the move
        // question appear after Save.
        java.nio.file.Files.write(old.toPath(), new byte[64]);

        // Settings > Download path: the public Download folder, saved.
        Finger.tap(rowWithText(settings.getWindow().getDecorView(), settings.getString(R.string.download_path)));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("ChooseDownloadPathDialogFragment");
        // The public choice shows the folder its files go to (the storage root may show as a label).
        String shown = ((TextView) dialog.requireView().findViewById(R.id.tv_external_situation)).getText().toString();
        // Only the part from the first '/' on must end the real folder, because the storage root
        // may be shown as a label. For example, "Label/Download/x" passes against
        // ".../Download/x". A shown text with no '/' gives indexOf -1, and substring(-1) then
        // throws.
        assertTrue(shown, DownloadDirProvider.getLocationDir(0, settings, 2).endsWith(shown.substring(shown.indexOf('/'))));
        Finger.tap(dialog.requireView().findViewById(R.id.rl_external));
        Finger.tap(dialog.requireView().findViewById(R.id.btn_save));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, AppPrefs.getDownloadPath(settings));

        // The old folder holds a file: the tip offers to move it, and the transfer's progress
        // dialog shows only its result, which OK closes.
        DownloadEngineTest.await(() -> settings.getSupportFragmentManager().findFragmentByTag("ChangeDownloadPathDialogFragment") != null);
        // The positive button starts moving the old files.
        Finger.tap(((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("ChangeDownloadPathDialogFragment")).requireView().findViewById(R.id.btn_positive));
        // The move runs asynchronously; the wait ends only when the file has left the old folder
        // and the progress dialog shows its completed panel.
        DownloadEngineTest.await(() -> !old.exists() && settings.getSupportFragmentManager().findFragmentByTag("TransferFilesProgressDialogFragment") != null
                && ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("TransferFilesProgressDialogFragment")).requireView().findViewById(R.id.rl_sync_completed).isShown());
        View moved = ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("TransferFilesProgressDialogFragment")).requireView();
        // The syncing panel is hidden, so only the result is on screen.
        assertFalse(moved.findViewById(R.id.rl_syncing).isShown());
        // The file now sits in the public folder under the same name.
        assertTrue(new java.io.File(DownloadDirProvider.getLocationDir(0, settings, 2), "old.mp4").exists());
        Finger.tap(moved.findViewById(R.id.btn_ok));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("TransferFilesProgressDialogFragment"));

        // A task added after the change takes the new folder.
        String after = newTaskFolder(settings, "after.mp4");
        assertTrue(after, after.startsWith(publicFolder));
        // This also shows that the public folder does not lie inside the app folder.
        assertFalse(after.startsWith(appFolder));
    }

    /** Settings > Download path: a folder chosen and saved; returns the question to move the old files. */
    private static View savePath(SettingActivity settings, int choice) throws Exception {
        // choice is the id of a row in the path dialog. After Save, the method waits for the move
        // question and returns its view.
        Finger.tap(rowWithText(settings.getWindow().getDecorView(), settings.getString(R.string.download_path)));
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("ChooseDownloadPathDialogFragment")).requireView();
        Finger.tap(dialog.findViewById(choice));
        Finger.tap(dialog.findViewById(R.id.btn_save));
        // The move question appears asynchronously after Save, so the method waits for it by tag.
        DownloadEngineTest.await(() -> settings.getSupportFragmentManager().findFragmentByTag("ChangeDownloadPathDialogFragment") != null);
        return ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("ChangeDownloadPathDialogFragment")).requireView();
    }

    /**
     * In a phone's window, the question to move the old files reads its message and both buttons:
     * "Not now" and its close button leave the files where they are.
     */
    @Test
    public void theMoveQuestionReadsItsMessageAndNotNowKeepsTheFiles() throws Exception {
        SettingActivity settings = openSettings();
        java.io.File appFile = new java.io.File(DownloadDirProvider.getLocationDir(0, settings, 1), "app.mp4");
        java.io.File publicFile = new java.io.File(DownloadDirProvider.getLocationDir(0, settings, 2), "public.mp4");
        // A file in each folder keeps whichever folder is left non-empty, so the move question
        // appears on both switches.
        for (java.io.File file : new java.io.File[]{appFile, publicFile}) {
            file.getParentFile().mkdirs();
            java.nio.file.Files.write(file.toPath(), new byte[64]);
        }

        // Switches from the app folder to the public folder.
        View tip = savePath(settings, R.id.rl_external);
        assertEquals(2, AppPrefs.getDownloadPath(settings));
        // The message and both buttons must be on screen, not just present in the view tree.
        DownloadedListTest.onScreen(AlbumsTest.withText(tip, settings.getString(R.string.msg_move_old_files)));
        assertEquals(settings.getString(R.string.move), ((Button) DownloadedListTest.onScreen(tip.findViewById(R.id.btn_positive))).getText().toString());
        assertEquals(settings.getString(R.string.not_now), ((Button) DownloadedListTest.onScreen(tip.findViewById(R.id.btn_negative))).getText().toString());
        // "Not now" closes the question without moving anything.
        Finger.tap(tip.findViewById(R.id.btn_negative));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("ChangeDownloadPathDialogFragment"));

        // The default mode row switches back to path 1, which brings the question up again.
        tip = savePath(settings, R.id.rl_default_mode);
        assertEquals(1, AppPrefs.getDownloadPath(settings));
        // The close button also dismisses the question without a move.
        Finger.tap(DownloadedListTest.onScreen(tip.findViewById(R.id.img_close)));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("ChangeDownloadPathDialogFragment"));
        // Neither answer moved anything, so both files are still in their original folders.
        assertTrue(appFile.exists() && publicFile.exists());
    }
}
