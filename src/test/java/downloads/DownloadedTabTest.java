package downloads;

import static downloads.DownloadEngineTest.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.DownloadedTabFragment;
import app.download2.DownloadedTaskController;
import app.downloaded.list.DownloadedListFragment;
import app.downloaded.list.DownloadedParentListFragment;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.activity.MainActivity;
import launcher.Finger;
import pdownloader.social.media.saver.video.downloader.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 3 from the main screen's Downloaded tab: the downloaded files are listed, change display mode
 * and sort order, and a file's "more" sheet renames, shares, shows details, moves into a new album
 * and deletes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DownloadedTabTest {
    private Context context;
    private DownloadedTaskController files;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        app.db.DatabaseHelper.instance = null;
        DownloadedTaskController.instance = null;
        app.ads.loader.AlbumController.instance = null;
        files = DownloadedTaskController.getInstance(context);
    }

    /** A finished download, as the engine records it: a file in the download folder and its row. */
    private long addFile(String name, String mimeType, int size, long completeTime) throws Exception {
        File file = new File(app.ads.loader.DownloadDirProvider.getDestDir(context, mimeType), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        DownloadedTaskData data = new DownloadedTaskData();
        data.fileName = data.title = name;
        data.filePath = file.getAbsolutePath();
        data.mimeType = mimeType;
        data.webUrl = "https://example.com/" + name + ".html";
        data.fileSize = size;
        data.completeTime = completeTime;
        return files.database.insert(data);
    }

    /** The task list page of the main screen's Downloaded tab (index 3). */
    static DownloadedListFragment openDownloadedTab() {
        return openDownloadedTab(Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)));
    }

    static DownloadedListFragment openDownloadedTab(org.robolectric.android.controller.ActivityController<MainActivity> controller) {
        MainActivity main = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Finger.tap(main.getTabActivityDelegate().tabLayout.getTabAt(3).view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        DownloadedTabFragment tab = (DownloadedTabFragment) main.getCurrentFragment();
        DownloadedParentListFragment parent = (DownloadedParentListFragment) tab.getChildFragmentManager()
                .findFragmentByTag("DownloadedParentListFragment");
        return parent.findTaskListFragment();
    }

    /** An entry of the title bar's more popup, by its text. */
    static void menu(DownloadedParentListFragment parent, int text) {
        Finger.tap(parent.titleBar.findViewById(R.id.th_btn_title_more));
        AlbumsTest.click(parent.titleBar.popupWindow.getContentView(), parent.getString(text));
    }

    /** Sort from the title bar's menu: the sort dialog's row of the mode. */
    static void sort(DownloadedParentListFragment parent, int mode) {
        menu(parent, R.string.sort);
        RecyclerView rows = parent.getChildFragmentManager().findFragmentByTag("SortFragment").requireView().findViewById(R.id.rv_sort);
        Finger.tap(AlbumsTest.rowWithText(rows, dialogs.IntentUtils.getSortLabel(mode, parent.requireContext())));
    }

    /** Display mode from the title bar's menu: the dialog's button of the mode (1 to 4). */
    static void displayMode(DownloadedParentListFragment parent, int mode) {
        menu(parent, R.string.display_mode);
        app.dialog.DisplayModeDialog dialog = (app.dialog.DisplayModeDialog) parent.getChildFragmentManager().findFragmentByTag("DisplayModeDialogFragment");
        Finger.tap(new View[]{null, dialog.normalGridButton, dialog.largeListButton, dialog.normalListButton, dialog.smallGridButton}[mode]);
    }

    static View row(DownloadedListFragment list, int position) {
        return shownAt(list.recyclerView, list.adapter.dataToAdapterPosition(position));
    }

    /** The row at an adapter position as the window lays it out, the list first scrolled to bring it on screen. */
    static View shownAt(RecyclerView recycler, int position) {
        recycler.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String firstTitle(DownloadedListFragment list) {
        list.adapter.cursor.moveTo(0);
        return list.adapter.cursor.getTaskData().fileName;
    }

    /** Opens the "more" sheet of the row at a position (list mode) and clicks one of its actions. */
    private static void moreAction(DownloadedListFragment list, int position, int action) {
        Finger.tap(row(list, position).findViewById(R.id.img_more));
        shadowOf(Looper.getMainLooper()).idle();
        DownloadedListFragment.DownloadedMoreFragment sheet = (DownloadedListFragment.DownloadedMoreFragment)
                list.getChildFragmentManager().findFragmentByTag("DownloadedMoreFragment");
        Finger.tap(sheet.requireView().findViewById(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment child(DownloadedListFragment list, String tag) {
        return list.getChildFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void listModesSortAndTheMoreSheet() throws Exception {
        // Android creates the manifest's providers at start (androidx.startup's initializes
        // WorkManager); Robolectric leaves that to the test.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                "pdownloader.social.media.saver.video.downloader.androidx-startup");
        long clip = addFile("b-clip.mp4", "video/mp4", 300, 1000);
        long photo = addFile("a-photo.jpg", "image/jpeg", 100, 2000);
        DownloadedListFragment list = openDownloadedTab();
        DownloadedParentListFragment parent = (DownloadedParentListFragment) list.getParentFragment();
        await(() -> list.adapter.cursor != null && list.adapter.cursor.getCount() == 2);
        assertEquals("a-photo.jpg", firstTitle(list));
        // As the screen lays the page out: the tab strip wraps its tabs, the list below shows the files.
        shadowOf(Looper.getMainLooper()).idle();
        View shown = list.recyclerView.getLayoutManager().findViewByPosition(list.adapter.dataToAdapterPosition(0));
        assertTrue(shown.getGlobalVisibleRect(new Rect()));
        assertNotNull(AlbumsTest.withText(shown, "a-photo.jpg"));

        // Display mode (the display-mode dialog's result): 3 is the one-column list, 4 the small grid.
        displayMode(parent, 4);
        assertEquals(4, list.adapter.getDataItemViewType(0));
        assertEquals(3, ((GridLayoutManager) list.recyclerView.getLayoutManager()).getSpanCount());
        displayMode(parent, 3);
        assertEquals(3, list.adapter.getDataItemViewType(0));
        assertEquals(1, ((GridLayoutManager) list.recyclerView.getLayoutManager()).getSpanCount());

        // Sort (the sort dialog's result): 4 is largest first.
        sort(parent, 4);
        await(() -> "b-clip.mp4".equals(firstTitle(list)));

        // A long press selects a file; the title bar's filter entry (in its popup) clears the selection.
        Finger.longPress(row(list, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isSelectMode);
        Finger.tap(parent.titleBar.findViewById(R.id.th_btn_title_more));
        AlbumsTest.click(parent.titleBar.popupWindow.getContentView(), context.getString(R.string.filter));
        await(() -> !list.isSelectMode);

        // Rename: the sheet's rename dialog renames the file on disk and in the list.
        moreAction(list, 0, R.id.tv_rename);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the dialog focuses its field
        Fragment rename = child(list, "RenameFileDialogFragment");
        ((EditText) rename.requireView().findViewById(R.id.edt_rename)).setText("holiday");
        Finger.tap(rename.requireView().findViewById(R.id.btn_positive));
        await(() -> "holiday.mp4".equals(files.database.getTask(clip).fileName));
        assertTrue(new File(files.database.getTask(clip).filePath).exists());
        await(() -> "holiday.mp4".equals(firstTitle(list)));

        // Share hands the file to the system's share sheet.
        moreAction(list, 0, R.id.tv_share);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction().startsWith(Intent.ACTION_SEND));

        // Details: the file's name and where it lies (the sheet's vault entry names the vault).
        Finger.tap(row(list, 0).findViewById(R.id.img_more));
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = child(list, "DownloadedMoreFragment").requireView();
        assertEquals(context.getString(R.string.move_into_the_vault, context.getString(R.string.vault)),
                ((android.widget.TextView) sheet.findViewById(R.id.tv_move_to_vault)).getText().toString());
        Finger.tap(sheet.findViewById(R.id.tv_detail));
        shadowOf(Looper.getMainLooper()).idle();
        View details = child(list, "FileDetailsDialogFragment").requireView();
        assertEquals("holiday", ((android.widget.TextView) details.findViewById(R.id.tv_file_name)).getText().toString());
        assertEquals(files.database.getTask(clip).filePath, ((android.widget.TextView) details.findViewById(R.id.tv_local_path)).getText().toString());
        // Its type is the file's, not the page's address; the buttons lie under the values.
        assertEquals("video/mp4", ((android.widget.TextView) details.findViewById(R.id.tv_file_type)).getText().toString());
        assertTrue(launcher.Finger.above(details.findViewById(R.id.tv_local_path), details.findViewById(R.id.btn_change_storage_location)));

        // Into an album: with no albums the picker opens its create panel; the new album takes the file.
        moreAction(list, 0, R.id.tv_add_to_album);
        await(() -> child(list, "SelectAlbumDialogFragment") != null);
        Fragment picker = child(list, "SelectAlbumDialogFragment");
        ((EditText) picker.requireView().findViewById(R.id.et_album_name)).setText("Trips");
        Finger.tap(picker.requireView().findViewById(R.id.tv_create));
        await(() -> files.database.getTask(clip).albumId > 0);
        assertTrue(app.ads.loader.AlbumController.getInstance(context).albumExists("Trips", false));
        // Its details now name the album under the album's heading.
        Finger.tap(details.findViewById(R.id.btn_positive));
        moreAction(list, "holiday.mp4".equals(firstTitle(list)) ? 0 : 1, R.id.tv_detail);
        View inAlbum = child(list, "FileDetailsDialogFragment").requireView();
        await(() -> "Trips".contentEquals(((android.widget.TextView) inAlbum.findViewById(R.id.tv_album)).getText()));
        assertEquals(context.getString(R.string.album), ((android.widget.TextView) DownloadedListTest.onScreen(inAlbum.findViewById(R.id.tv_album_title))).getText().toString());
        assertTrue(launcher.Finger.above(inAlbum.findViewById(R.id.tv_album_title), inAlbum.findViewById(R.id.tv_album)));
        Finger.tap(inAlbum.findViewById(R.id.btn_positive));

        // Delete asks first; confirmed, the file's row goes from the table and the list.
        int photoRow = "a-photo.jpg".equals(firstTitle(list)) ? 0 : 1;
        // "Open with" offers the photo to other apps as a picture.
        moreAction(list, photoRow, R.id.tv_open_with);
        assertEquals("image/*", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getType());
        moreAction(list, photoRow, R.id.tv_delete);
        Finger.tap(child(list, "DeleteDownloadingTaskDialogFragment").requireView().findViewById(R.id.btn_positive));
        await(() -> files.database.getTask(photo) == null);
        assertNotNull(files.database.getTask(clip));
        await(() -> list.adapter.cursor.getCount() == 1);

        // The list mode and sort chosen are kept: the tab opened anew lists the file in that mode, under
        // the banner naming the sort.
        DownloadedListFragment again = openDownloadedTab();
        await(() -> again.adapter.cursor != null && again.adapter.cursor.getCount() == 1);
        assertEquals(3, again.adapter.getDataItemViewType(0));
        assertEquals(context.getString(R.string.sorting_by, dialogs.IntentUtils.getSortLabel(4, context)),
                ((android.widget.TextView) DownloadedListTest.onScreen(again.sortAlertText)).getText().toString());
    }

    /** The screen recreated (a rotation) with the tab open: the replaced pages' presenters go, none is left behind. */
    @Test
    public void recreatingTheScreenLeavesNoPagePresenterBehind() {
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class));
        openDownloadedTab(controller);
        long before = listPresenters();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(before, listPresenters());
    }

    private static long listPresenters() {
        return registry.PresenterRegistry.getInstance().presenters.values().stream()
                .filter(p -> p instanceof com.drasavik.main.business.playlist.presenter.DownloadedListPresenter).count();
    }

    /** Coming back to the Downloaded tab (tab bar) reloads its page: a file finished meanwhile shows. */
    @Test
    public void selectingTheTabReloadsItsPage() throws Exception {
        DownloadedListFragment list = openDownloadedTab();
        await(() -> list.adapter.cursor != null && list.adapter.cursor.getCount() == 0);
        MainActivity main = (MainActivity) list.requireActivity();
        Finger.tap(main.getTabActivityDelegate().tabLayout.getTabAt(0).view);
        shadowOf(Looper.getMainLooper()).idle();
        addFile("later.mp4", "video/mp4", 100, 1000);
        Finger.tap(main.getTabActivityDelegate().tabLayout.getTabAt(3).view);
        await(() -> list.adapter.cursor.getCount() == 1);
        assertEquals("later.mp4", firstTitle(list));
    }
}
