/*
 * Drives the Downloaded tab's select mode through touch events: each test seeds rows with matching
 * files, opens the tab, chooses rows by a long press and then taps, and acts through the select
 * bar, its "more" sheets and the dialogs they open. It then checks database rows, files on disk,
 * started intents and shown titles. setUp rebuilds the app's singletons and empties FileProvider's
 * cached roots, so each test starts on a new database with folders of its own. The helpers stack
 * up: select and finger go through press, which sends the events to the root view at a view's
 * centre and idles the main looper before and after. The SD card tests install CardStorage, which
 * adds a second external files folder on a temporary card directory once its static field is set.
 */
package downloads;

import static downloads.DownloadEngineTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.ads.loader.AlbumController;
import app.ads.loader.DownloadDirProvider;
import app.browser.DownloadedTabFragment;
import app.download2.DownloadedTaskController;
import app.downloaded.list.DownloadedListFragment;
import app.downloaded.list.DownloadedParentListFragment;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.activity.AlbumActivity;
import com.drasavik.main.ui.activity.MainActivity;
import com.drasavik.main.ui.activity.VaultActivity;
import com.welvelix.common.ui.view.TitleBar;
import pdownloader.social.media.saver.video.downloader.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Job 3, select mode of the Downloaded tab: files chosen by long press (and a tap) are acted on from
 * the select bar (export, into and out of the vault, storage, delete) and its "more" sheets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DownloadedSelectTest {
    /**
     * The application context behind strings, started-activity checks and folder lookups in every
     * test.
     */
    private Application application;
    /**
     * Rebuilt in setUp after its static instance is cleared; its database is where rows are
     * inserted and read back.
     */
    private DownloadedTaskController files;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        // Nulling these static instances makes the getInstance call below build a new helper and
        // controllers, so rows left by an earlier test are not seen.
        app.db.DatabaseHelper.instance = null;
        DownloadedTaskController.instance = null;
        AlbumController.instance = null;
        files = DownloadedTaskController.getInstance(application);
        // Registers the androidx startup provider under its authority, so the initializers it runs
        // on creation are done before any screen opens.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                "pdownloader.social.media.saver.video.downloader.androidx-startup");
        // Each test has folders of its own; FileProvider keeps the roots of the first one it served.
        try {
            // sCache is FileProvider's private static map of roots; clearing it through reflection
            // makes the next content URI resolve against this test's folders.
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A missing field or refused access fails setUp outright, rather than letting the test
            // run on roots from another test.
            throw new AssertionError(e);
        }
    }

    /** A finished download, as the engine records it: a file in the download folder and its row. */
    private long addFile(String name, long completeTime) throws Exception {
        // Every row gets the video/mp4 type and that type's folder whatever the name's extension;
        // only the name and time differ between calls.
        File file = new File(DownloadDirProvider.getDestDir(application, "video/mp4"), name);
        file.getParentFile().mkdirs();
        // 100 bytes, the same as fileSize below, so the file on disk and its row agree.
        Files.write(file.toPath(), new byte[100]);
        DownloadedTaskData data = new DownloadedTaskData();
        // A chained assignment: name and title are the same string.
        data.fileName = data.title = name;
        data.filePath = file.getAbsolutePath();
        data.mimeType = "video/mp4";
        data.fileSize = 100;
        // Under the default sort a later completeTime lists first, so with one at 1000 and two at
        // 2000 row 0 is two; the tests rely on this when they pick rows by index.
        data.completeTime = completeTime;
        return files.database.insert(data);
    }

    /**
     * -1 stands for a list whose adapter has no cursor yet, so an await on a count of 0 cannot
     * pass before the first load.
     */
    private static int count(DownloadedListFragment list) {
        return list.adapter.cursor == null ? -1 : list.adapter.cursor.getCount();
    }

    /** Chooses the rows: the first by long press (select mode starts), the others by a tap. */
    private static void select(DownloadedListFragment list, int... rows) {
        // Holding for the system long-press timeout plus 100 ms makes the row's long click fire,
        // which starts select mode; each later row is toggled by a short tap.
        press(DownloadedTabTest.row(list, rows[0]), android.view.ViewConfiguration.getLongPressTimeout() + 100);
        for (int i = 1; i < rows.length; i++) {
            finger(DownloadedTabTest.row(list, rows[i]));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The looper is idled first, so the count includes every tap above.
        assertEquals(rows.length, list.adapter.getSelectedCount());
    }

    /** A finger's tap at the middle of a view, handed to its window: what lies on top there gets it. */
    static void finger(View view) {
        // 50 ms stays under the long-press timeout, so the row takes this as a tap, not a long
        // press.
        press(view, 50);
    }

    /** A finger held on the middle of a view for a time. */
    private static void press(View view, long millis) {
        // Idling first lets layout and pending posts settle before the view's position is read.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        // The window location plus half the size gives the centre in window coordinates, which is
        // what the root view's dispatch expects.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // Both events share this down time; the up's event time is read after the idle, so the gap
        // between them is the held time.
        long down = SystemClock.uptimeMillis();
        // Dispatching from the root view lets the hit test pick the target: a view covering the
        // centre gets the touch instead of this one.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // idleFor moves the looper's clock on by millis and runs what comes due in that time, such
        // as a pending long-press callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Idling after the up runs click handlers that were posted rather than called directly.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button of the select bar. */
    private static void tapBar(DownloadedListFragment list, int id) {
        // Goes through finger, so the button must be the topmost view at its centre to get the
        // tap.
        finger(list.selectBar.findViewById(id));
    }

    /** Taps a view of a dialog the list shows. */
    private static void tap(Fragment host, String tag, int id) throws Exception {
        // Dialogs are added by fragment transactions and may show up later, so the tag is awaited
        // before its view is read.
        await(() -> host.getChildFragmentManager().findFragmentByTag(tag) != null);
        finger(host.getChildFragmentManager().findFragmentByTag(tag).requireView().findViewById(id));
    }

    /** The title a title bar shows on screen. */
    private static String shownTitle(TitleBar bar) {
        shadowOf(Looper.getMainLooper()).idle();
        // The title must be shown, have width and lie on screen, so a title hidden behind another
        // view fails here.
        assertTrue(bar.titleView.isShown() && bar.titleView.getWidth() > 0 && bar.titleView.getGlobalVisibleRect(new Rect()));
        return bar.titleView.getText().toString();
    }

    /** The Downloaded tab's list, once it shows its files. */
    private DownloadedListFragment listOf(int files) throws Exception {
        DownloadedListFragment list = DownloadedTabTest.openDownloadedTab();
        // Awaits the exact count, so callers get a list whose cursor has finished loading their
        // rows.
        await(() -> count(list) == files);
        return list;
    }

    @Test
    public void theSelectionIsExportedToTheSystemAlbum() throws Exception {
        long one = addFile("one.mp4", 1000);
        long two = addFile("two.mp4", 2000);
        DownloadedListFragment list = listOf(2);
        DownloadedParentListFragment parent = (DownloadedParentListFragment) list.getParentFragment();
        // The edit bar above the list chooses all files, then none, and its close button leaves select mode;
        // the main screen's tabs give way meanwhile.
        select(list, 0);
        // The main activity's tab layout, which select mode hides and leaving select mode shows
        // again.
        View tabs = ((MainActivity) list.requireActivity()).getTabActivityDelegate().tabLayout;
        assertTrue(!tabs.isShown());
        // The edit bar's right button toggles choose all and choose none: this first tap chooses
        // both files, the second below clears them.
        finger(list.editModeHelper.views.rightButton);
        await(() -> application.getString(R.string.selected_count, "2").equals(list.editModeHelper.views.titleText.getText().toString()));
        assertEquals(2, list.adapter.getSelectedCount());
        finger(list.editModeHelper.views.rightButton);
        assertEquals(0, list.adapter.getSelectedCount());
        // The left button leaves select mode; the assert checks the flag, the hidden edit bar and
        // the returned tabs together.
        finger(list.editModeHelper.views.leftButton);
        assertTrue(!list.isSelectMode && !list.editModeHelper.views.root.isShown() && tabs.isShown());
        select(list, 0, 1);
        // The bar's Favorite marks the chosen files.
        tapBar(list, R.id.tv_favorite);
        // Marking is awaited because the rows are written off the tap's call.
        await(() -> files.database.getTask(one).favorite && files.database.getTask(two).favorite);
        // The page's title counts the selection as files are unchosen and chosen.
        assertEquals(application.getString(R.string.selected_count, "2"), shownTitle(parent.titleBar));
        // In select mode a tap on a chosen row unchooses it and a second tap chooses it again, and
        // the title follows each change.
        finger(DownloadedTabTest.row(list, 1));
        assertEquals(application.getString(R.string.selected_count, "1"), shownTitle(parent.titleBar));
        finger(DownloadedTabTest.row(list, 1));
        assertEquals(application.getString(R.string.selected_count, "2"), shownTitle(parent.titleBar));
        // Export asks first; after the positive button both files are awaited in the public
        // download folder under their own names.
        tapBar(list, R.id.tv_export);
        tap(list, "SyncToSystemAlbumTipDialogFragment", R.id.btn_positive);
        await(() -> new File(DownloadDirProvider.getPublicDownloadDir(), "one.mp4").exists()
                && new File(DownloadDirProvider.getPublicDownloadDir(), "two.mp4").exists());

        // In Favorites the bar's Favorite unmarks the chosen file: it leaves the list, and select mode ends.
        finger(parent.tabLayout.getTabAt(1).view);
        // Tab 1 holds the album list; its adapter's albums are awaited before a row is found by
        // its text.
        await(() -> parent.findAlbumListFragment() != null && parent.findAlbumListFragment().adapter.albums != null);
        finger(AlbumsTest.rowWithText(parent.findAlbumListFragment().recyclerView, application.getString(R.string.favorites)));
        // The Favorites row starts an activity by intent, asserted to carry album_id -2; the test
        // builds AlbumActivity from that intent by hand.
        Intent open = shadowOf(application).getNextStartedActivity();
        assertEquals(-2, open.getLongExtra("album_id", 0));
        AlbumActivity favorites = Robolectric.buildActivity(AlbumActivity.class, open).setup().get();
        // One second of looper time lets the new activity load its list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DownloadedListFragment inFavorites = favorites.findDownloadedListFragment();
        await(() -> count(inFavorites) == 2);
        select(inFavorites, 0);
        tapBar(inFavorites, R.id.tv_favorite);
        // Unmarking the one chosen file drops it from Favorites, so one row is left and the two
        // rows are no longer both marked.
        await(() -> count(inFavorites) == 1 && !(files.database.getTask(one).favorite && files.database.getTask(two).favorite));
        // Once the only chosen file leaves the list, select mode ends and the bar is gone, so the
        // title goes back to the Favorites label.
        assertTrue(!inFavorites.isSelectMode && inFavorites.selectBar.getVisibility() == View.GONE && inFavorites.adapter.getSelectedCount() == 0);
        assertEquals(application.getString(R.string.favorites), shownTitle(favorites.titleBar));
    }

    @Test
    public void theSelectionMovesIntoTheVaultAndOutAgain() throws Exception {
        long one = addFile("one.mp4", 1000);
        long two = addFile("two.mp4", 2000);
        long three = addFile("three.mp4", 3000);
        DownloadedListFragment list = listOf(3);
        // Outside the vault the select bar's move-out button is gone.
        assertEquals(View.GONE, list.selectBar.findViewById(R.id.tv_move_out_vault).getVisibility());
        // One file's sheet moves it into the vault, the select bar two more.
        finger(DownloadedTabTest.row(list, 0).findViewById(R.id.iv_more_btn));
        tap(list, "DownloadedMoreFragment", R.id.tv_move_to_vault);
        tap(list, "MoveToVaultTipDialogFragment", R.id.btn_positive);
        moved(list, 1, true);
        await(() -> count(list) == 2);
        select(list, 0, 1);
        tapBar(list, R.id.tv_move_to_vault);
        tap(list, "MoveToVaultTipDialogFragment", R.id.btn_positive);
        moved(list, 2, true);
        // Locked rows leave this list, so an empty list with all three rows locked shows every
        // move landed.
        await(() -> count(list) == 0 && files.database.getTask(one).locked && files.database.getTask(two).locked && files.database.getTask(three).locked);

        // The vault (no passcode set: the title bar's entry opens it) lists them; a sheet and its bar move them out.
        DownloadedParentListFragment parent = (DownloadedParentListFragment) list.getParentFragment();
        // The title bar's more button opens a popup menu whose Vault entry is found by its text.
        finger(parent.titleBar.findViewById(R.id.th_btn_title_more));
        View entry = AlbumsTest.withText(parent.titleBar.popupWindow.getContentView(), application.getString(R.string.vault));
        // The text found is a label inside the entry; climbing parents reaches the clickable view
        // that handles the tap.
        while (!entry.isClickable()) {
            entry = (View) entry.getParent();
        }
        finger(entry);
        // With no passcode set the entry starts VaultActivity directly; the test builds the
        // activity from the started intent.
        Intent open = shadowOf(list.requireActivity()).getNextStartedActivity();
        assertEquals(VaultActivity.class.getName(), open.getComponent().getClassName());
        VaultActivity vault = Robolectric.buildActivity(VaultActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DownloadedListFragment inVault = vault.parentListFragment.findTaskListFragment();
        await(() -> count(inVault) == 3);
        // Inside the vault the move-to-vault button of the bar is gone.
        assertEquals(View.GONE, inVault.selectBar.findViewById(R.id.tv_move_to_vault).getVisibility());
        finger(DownloadedTabTest.row(inVault, 0).findViewById(R.id.iv_more_btn));
        await(() -> inVault.getChildFragmentManager().findFragmentByTag("DownloadedMoreFragment") != null);
        // In the vault the sheet reuses the tv_move_to_vault view, relabelled to move the file out
        // of the vault.
        assertEquals(application.getString(R.string.move_out_of_the_vault, application.getString(R.string.vault)), ((TextView) inVault
                .getChildFragmentManager().findFragmentByTag("DownloadedMoreFragment").requireView().findViewById(R.id.tv_move_to_vault)).getText().toString());
        tap(inVault, "DownloadedMoreFragment", R.id.tv_move_to_vault);
        moved(inVault, 1, false);
        await(() -> count(inVault) == 2);
        select(inVault, 0, 1);
        // More lies where the vault's add button stands: the finger reaches More.
        tapBar(inVault, R.id.tv_more);
        await(() -> inVault.getChildFragmentManager().findFragmentByTag("BottomBarMoreMultiTaskFragment") != null);
        ((DialogFragment) inVault.getChildFragmentManager().findFragmentByTag("BottomBarMoreMultiTaskFragment")).dismiss();
        // Moving out needs no confirmation here, unlike moving in, so the progress dialog follows
        // the tap directly.
        tapBar(inVault, R.id.tv_move_out_vault);
        moved(inVault, 2, false);
        await(() -> !files.database.getTask(one).locked && !files.database.getTask(two).locked && !files.database.getTask(three).locked
                && count(inVault) == 0);
        // The main list does not see the vault's changes by itself; asking it to reload brings
        // back the three unlocked files.
        vault.finish();
        list.loadDataIfVisible();
        await(() -> count(list) == 3);
    }

    /** The move's progress counts the files, then its result says where they went; OK (by finger) leaves select mode. */
    private static void moved(DownloadedListFragment list, int count, boolean into) throws Exception {
        await(() -> list.getChildFragmentManager().findFragmentByTag("MoveIntoVaultOrNotDialogFragment") != null);
        View dialog = list.getChildFragmentManager().findFragmentByTag("MoveIntoVaultOrNotDialogFragment").requireView();
        // The dialog opens on its moving panel, titled with the plural for the count, for example
        // one file with count 1.
        assertTrue(dialog.findViewById(R.id.rl_moving).isShown());
        assertEquals(list.getResources().getQuantityString(R.plurals.move_to_vault, count, count), ((TextView) dialog.findViewById(R.id.progress_title)).getText().toString());
        // The completed panel then takes over; its title names the vault only for moves into it.
        await(() -> dialog.findViewById(R.id.rl_move_completed).isShown());
        assertEquals(into ? list.getResources().getQuantityString(R.plurals.move_into_vault_result_message, count, count, list.getString(R.string.vault))
                : list.getResources().getQuantityString(R.plurals.move_out_of_vault_result_message, count, count),
                ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        tap(list, "MoveIntoVaultOrNotDialogFragment", R.id.btn_ok);
        // OK dismisses the dialog and leaves select mode, which the next two checks confirm.
        assertNull(list.getChildFragmentManager().findFragmentByTag("MoveIntoVaultOrNotDialogFragment"));
        assertTrue(!list.isSelectMode && list.selectBar.getVisibility() == View.GONE);
    }

    /** A device with an SD card: the app's folder on it is among its external files folders. */
    @Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
    public static class CardStorage extends ShadowContextImpl {
        /**
         * Static so a test can set it before the app asks for folders; while it is null the shadow
         * returns the framework's folders.
         */
        static File card;

        @Override
        @Implementation
        protected File[] getExternalFilesDirs(String type) {
            // With no card set, the lookup falls back to the parent shadow unchanged.
            if (card == null) {
                return super.getExternalFilesDirs(type);
            }
            // The card folder follows the Android/data, package, files layout and is created so it
            // exists when returned.
            File onCard = new File(card, "Android/data/" + RuntimeEnvironment.getApplication().getPackageName() + "/files");
            onCard.mkdirs();
            // The primary folder stays first and the card's folder is second.
            return new File[]{super.getExternalFilesDirs(type)[0], onCard};
        }
    }

    @Test
    @Config(shadows = CardStorage.class)
    public void theSelectionMovesToTheSdCard() throws Exception {
        // A temporary directory stands for the card; registerStats gives it 1000 blocks with 800
        // free and 800 available.
        File card = CardStorage.card = RuntimeEnvironment.getTempDirectory().create("sdcard1").toFile();
        ShadowStatFs.registerStats(card, 1000, 800, 800);
        long one = addFile("one.mp4", 1000);
        long two = addFile("two.mp4", 2000);
        DownloadedListFragment list = listOf(2);
        select(list, 0, 1);
        tapBar(list, R.id.tv_change_location);
        // The dialog's SD card row is chosen first, then Save starts the move.
        tap(list, "ChooseDownloadLocationDialogFragment", R.id.rl_sd_card);
        tap(list, "ChooseDownloadLocationDialogFragment", R.id.btn_save);
        // Both rows' paths now start with the card's path, and the file at the new path exists.
        await(() -> files.database.getTask(one).filePath.startsWith(card.getAbsolutePath())
                && files.database.getTask(two).filePath.startsWith(card.getAbsolutePath()));
        assertTrue(new File(files.database.getTask(one).filePath).exists());
        // The move's progress dialog ends on its result; OK closes it.
        await(() -> list.getChildFragmentManager().findFragmentByTag("TransferFilesProgressDialogFragment") != null);
        // The transfer dialog ends on its completed panel, whose result uses the plural for 2
        // files.
        View moving = list.getChildFragmentManager().findFragmentByTag("TransferFilesProgressDialogFragment").requireView();
        await(() -> moving.findViewById(R.id.rl_sync_completed).isShown());
        assertEquals(application.getResources().getQuantityString(R.plurals.transfer_succeed, 2, 2),
                ((TextView) moving.findViewById(R.id.tv_sync_result)).getText().toString());
        tap(list, "TransferFilesProgressDialogFragment", R.id.btn_ok);
        assertNull(list.getChildFragmentManager().findFragmentByTag("TransferFilesProgressDialogFragment"));

        // On the card a file is shared and opened with another app from its sheet, and shared with another.
        list.requireActivity().onBackPressed();
        // After Back, the row's own more button opens the single-file sheet.
        finger(DownloadedTabTest.row(list, 0).findViewById(R.id.iv_more_btn));
        tap(list, "DownloadedMoreFragment", R.id.tv_share);
        // The started intent wraps the share in EXTRA_INTENT; its stream is a content URI, so the
        // card file is passed through a provider, not as a path.
        Intent shared = shadowOf(application).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((android.net.Uri) shared.getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0)).getScheme());
        // The sheet's quick shares: to WhatsApp, and to the first of Instagram, Facebook and Twitter installed.
        finger(DownloadedTabTest.row(list, 0).findViewById(R.id.iv_more_btn));
        tap(list, "DownloadedMoreFragment", R.id.img_share_whatsapp);
        // The first quick share button addresses its share to the package the assert names.
        assertEquals("com.whatsapp", shadowOf(application).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getPackage());
        // A package is installed in the shadow package manager so the social share has an
        // installed target, and the share is asserted to go to it.
        android.content.pm.PackageInfo facebook = new android.content.pm.PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.applicationInfo = new android.content.pm.ApplicationInfo();
        facebook.applicationInfo.packageName = facebook.packageName;
        shadowOf(application.getPackageManager()).installPackage(facebook);
        finger(DownloadedTabTest.row(list, 0).findViewById(R.id.iv_more_btn));
        tap(list, "DownloadedMoreFragment", R.id.img_share_social);
        shared = shadowOf(application).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.facebook.katana", shared.getPackage());
        assertEquals("content", ((android.net.Uri) shared.getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0)).getScheme());
        finger(DownloadedTabTest.row(list, 0).findViewById(R.id.iv_more_btn));
        tap(list, "DownloadedMoreFragment", R.id.tv_open_with);
        // Open with also hands over a content URI as the intent's data.
        assertEquals("content", shadowOf(application).getNextStartedActivity().getData().getScheme());
        // Two chosen files shared from the bar's More go out as one share with two streams.
        select(list, 0, 1);
        tapBar(list, R.id.tv_more);
        tap(list, "BottomBarMoreMultiTaskFragment", R.id.tv_share);
        await(() -> shadowOf(application).peekNextStartedActivity() != null);
        shared = shadowOf(application).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(2, shared.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    /**
     * A start with an SD card holding a video the app saved there before (its record gone): the
     * start's card scan lists it, in List mode dated by its file and shown as a video, and a tap by a
     * finger plays it in the app's player.
     */
    @Test
    @Config(shadows = CardStorage.class)
    public void aVideoFoundOnTheSdCardAtStartIsListedDatedAndPlayed() throws Exception {
        File card = CardStorage.card = RuntimeEnvironment.getTempDirectory().create("sdcard2").toFile();
        ShadowStatFs.registerStats(card, 1000, 800, 800);
        // The video sits in a file folder under the app's files folder on the card and has no
        // database row.
        File video = new File(card, "Android/data/" + application.getPackageName() + "/files/file/old.mp4");
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), new byte[100]);
        // A fixed local time is parsed and stamped as the file's modified time, so the date the
        // row shows must come from the file.
        long saved = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault()).parse("2024-03-05 12:00").getTime();
        video.setLastModified(saved);
        // A new process knows no storage yet; the start scans the card it finds.
        app.util2.StorageUtils.cachedStorages = null;
        // Clearing the cached volumes and the SD card manager's instance makes the scan look
        // storage up again with the shadow's card present.
        app.util.StorageVolumeUtils.cachedVolumes = null;
        app.scan.SdCardManager.instance = null;
        // Runs the card scan the start runs, before the tab is opened.
        app.mediaui.CommonAppDelegate.scanSdCard(application);

        DownloadedListFragment list = listOf(1);
        DownloadedParentListFragment parent = (DownloadedParentListFragment) list.getParentFragment();
        finger(parent.titleBar.findViewById(R.id.th_btn_title_more));
        // The display mode entry of the title bar's popup opens a dialog whose normal list button
        // switches the layout.
        View entry = AlbumsTest.withText(parent.titleBar.popupWindow.getContentView(), application.getString(R.string.display_mode));
        while (!entry.isClickable()) {
            entry = (View) entry.getParent();
        }
        finger(entry);
        finger(((app.dialog.DisplayModeDialog) parent.getChildFragmentManager()
                .findFragmentByTag("DisplayModeDialogFragment")).normalListButton);
        // Waits until row 0 is bound with the view type the list layout uses before reading its
        // date.
        await(() -> list.adapter.getDataItemViewType(0) == 3);
        View row = DownloadedTabTest.row(list, 0);
        // The date is shown as year, month and day from the file's modified time.
        assertEquals("2024-03-05", ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
        assertTrue(row.findViewById(R.id.tv_date).isShown());
        // A tap on the row plays the video, asserted by the started activity's class.
        finger(row);
        await(() -> shadowOf(application).peekNextStartedActivity() != null);
        assertEquals(com.drasavik.main.ui.activity.video.DownloadTaskVideoPlayerActivity.class.getName(),
                shadowOf(application).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oneFileIsDeletedAtOnceSeveralAfterTheQuestion() throws Exception {
        long one = addFile("one.mp4", 1000);
        long two = addFile("two.mp4", 2000);
        long three = addFile("three.mp4", 3000);
        DownloadedListFragment list = listOf(3);
        // One chosen file is deleted without a dialog; row 0 is three, the newest.
        select(list, 0);
        tapBar(list, R.id.tv_delete);
        assertNull(list.getChildFragmentManager().findFragmentByTag("DeleteDownloadingTaskDialogFragment"));
        await(() -> files.database.getTask(three) == null && count(list) == 2);

        // Two chosen files bring up the question, and only its positive button deletes them.
        select(list, 0, 1);
        tapBar(list, R.id.tv_delete);
        tap(list, "DeleteDownloadingTaskDialogFragment", R.id.btn_positive);
        await(() -> files.database.getTask(one) == null && files.database.getTask(two) == null && count(list) == 0);
        // The emptied list says so, in the middle of the page.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(application.getString(R.string.no_content),
                ((TextView) DownloadedListTest.onScreen(list.emptyView)).getText().toString());
    }

    /** "More" on the selection: the sheet's view. */
    private static View more(DownloadedListFragment list, String sheet, int... rows) throws Exception {
        // Selects the rows, taps the bar's More and awaits the sheet; the tag tells which sheet is
        // expected for the selection.
        select(list, rows);
        tapBar(list, R.id.tv_more);
        await(() -> list.getChildFragmentManager().findFragmentByTag(sheet) != null);
        return list.getChildFragmentManager().findFragmentByTag(sheet).requireView();
    }

    @Test
    public void moreOnOneFileOpensItsSheet() throws Exception {
        addFile("one.jpg", 1000);
        long two = addFile("two.mp4", 2000);
        DownloadedListFragment list = listOf(2);
        // Row 0 is two.mp4 because it is newer; its sheet names it.
        View sheet = more(list, "BottomBarMoreFragment", 0);
        assertEquals("two.mp4", ((TextView) sheet.findViewById(R.id.tv_name)).getText().toString());
        // Open with starts an ACTION_VIEW intent and select mode ends.
        finger(sheet.findViewById(R.id.tv_open_with));
        Intent view = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(!list.isSelectMode);

        // Open plays it in the app's player; the storage entry asks where to.
        View again = more(list, "BottomBarMoreFragment", 0);
        // One sheet view serves two taps: Open starts the player, then its storage entry opens the
        // location dialog.
        finger(again.findViewById(R.id.tv_open));
        await(() -> shadowOf(application).peekNextStartedActivity() != null);
        assertEquals(com.drasavik.main.ui.activity.video.DownloadTaskVideoPlayerActivity.class.getName(),
                shadowOf(application).getNextStartedActivity().getComponent().getClassName());
        finger(again.findViewById(R.id.tv_change_location));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(list.getChildFragmentManager().findFragmentByTag("ChooseDownloadLocationDialogFragment"));

        // Delete from this sheet removes the file without a question.
        finger(more(list, "BottomBarMoreFragment", 0).findViewById(R.id.tv_delete));
        await(() -> files.database.getTask(two) == null && count(list) == 1);
        // The photo left is offered to other apps as a picture.
        finger(more(list, "BottomBarMoreFragment", 0).findViewById(R.id.tv_open_with));
        assertEquals("image/*", shadowOf(application).getNextStartedActivity().getType());
    }

    @Test
    public void moreOnSeveralFilesSharesThemAndPutsThemIntoAnAlbum() throws Exception {
        long one = addFile("one.mp4", 1000);
        long two = addFile("two.mp4", 2000);
        DownloadedListFragment list = listOf(2);
        // Sharing several files starts a chooser whose wrapped intent is ACTION_SEND_MULTIPLE; the
        // chooser is awaited as it may start later.
        finger(more(list, "BottomBarMoreMultiTaskFragment", 0, 1).findViewById(R.id.tv_share));
        await(() -> {
            Intent chooser = shadowOf(application).peekNextStartedActivity();
            return chooser != null && Intent.ACTION_CHOOSER.equals(chooser.getAction());
        });
        Intent shared = shadowOf(application).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, shared.getAction());

        finger(more(list, "BottomBarMoreMultiTaskFragment", 0, 1).findViewById(R.id.tv_add_to_album));
        await(() -> list.getChildFragmentManager().findFragmentByTag("SelectAlbumDialogFragment") != null);
        View picker = list.getChildFragmentManager().findFragmentByTag("SelectAlbumDialogFragment").requireView();
        // With no folder yet, the new-folder page opens; it says what to type.
        EditText name = picker.findViewById(R.id.et_album_name);
        // With no album yet the picker opens on its new-folder page, showing the create-folder
        // hint.
        assertTrue(name.isShown() && application.getString(R.string.create_folder).contentEquals(name.getHint()));
        name.setText("Trips");
        finger(picker.findViewById(R.id.tv_create));
        // Both rows end in the same new album, with a positive id.
        await(() -> files.database.getTask(one).albumId > 0 && files.database.getTask(one).albumId == files.database.getTask(two).albumId);
    }

    @Test
    public void moreInAnAlbumRemovesSharesAndDeletes() throws Exception {
        long one = addFile("one.mp4", 1000);
        long two = addFile("two.mp4", 2000);
        long three = addFile("three.mp4", 3000);
        long four = addFile("four.mp4", 4000);
        // The album and its four files are set up through the controllers, then AlbumActivity is
        // built with its id and name.
        long trips = AlbumController.getInstance(application).createAlbum("Trips", false);
        files.moveTasksToAlbum(new long[]{one, two, three, four}, trips);
        AlbumActivity screen = Robolectric.buildActivity(AlbumActivity.class, new Intent(application, AlbumActivity.class)
                .putExtra("album_id", trips).putExtra("album_name", "Trips")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DownloadedListFragment list = screen.findDownloadedListFragment();
        await(() -> count(list) == 4);
        // The album's title counts the selection; Back leaves select mode and keeps the album open.
        select(list, 0, 1);
        assertEquals(application.getString(R.string.selected_count, "2"), shownTitle(screen.titleBar));
        // Back leaves select mode but keeps the album screen open, and its title returns to the
        // album's name.
        screen.onBackPressed();
        assertTrue(!list.isSelectMode && !screen.isFinishing());
        assertEquals("Trips", shownTitle(screen.titleBar));

        // The in-album sheet shares through a chooser.
        finger(more(list, "BottomBarMoreInAlbumFragment", 0, 1).findViewById(R.id.tv_share));
        await(() -> shadowOf(application).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(application).getNextStartedActivity().getAction());

        // Remove takes both chosen files out of the album; they stay downloaded.
        finger(more(list, "BottomBarMoreInAlbumFragment", 0, 1).findViewById(R.id.tv_remove));
        // Which two rows were chosen depends on the album's order, so the removed ones are found
        // by an albumId of 0.
        await(() -> count(list) == 2);
        List<Long> removed = new ArrayList<>();
        for (long id : new long[]{one, two, three, four}) {
            if (files.database.getTask(id).albumId == 0) {
                removed.add(id);
            }
        }
        assertEquals(2, removed.size());

        // Delete deletes both chosen files.
        finger(more(list, "BottomBarMoreInAlbumFragment", 0, 1).findViewById(R.id.tv_delete));
        await(() -> count(list) == 0);
        // After Delete exactly the removed rows remain: the two still in the album were the ones
        // chosen and deleted.
        for (long id : new long[]{one, two, three, four}) {
            assertEquals(removed.contains(id), files.database.getTask(id) != null);
        }
    }
}
