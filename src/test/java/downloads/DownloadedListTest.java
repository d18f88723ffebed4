package downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.ads.loader.AlbumController;
import app.cursor.DownloadCursor;
import app.download2.DownloadedTaskController;
import app.downloadtask.FileCategory;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.model.Album;
import launcher.Finger;
import pdownloader.social.media.saver.video.downloader.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 3: downloaded files are listed by kind and sort order, renamed, moved into an album (which
 * takes its count and cover from them) and out again, deleted, and albums are deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DownloadedListTest {
    private Context context;
    private DownloadedTaskController controller;
    private AlbumController albums;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // A new test gets a new database; the app's helpers are process singletons.
        app.db.DatabaseHelper.instance = null;
        DownloadedTaskController.instance = null;
        AlbumController.instance = null;
        controller = DownloadedTaskController.getInstance(context);
        albums = AlbumController.getInstance(context);
    }

    private long addFile(String name, String mimeType, long size, long completeTime) {
        DownloadedTaskData data = new DownloadedTaskData();
        data.fileName = name;
        data.title = name;
        data.filePath = "/sdcard/Download/" + name;
        data.mimeType = mimeType;
        data.fileSize = size;
        data.completeTime = completeTime;
        return controller.database.insert(data);
    }

    private static String titles(DownloadCursor cursor) {
        StringBuilder sb = new StringBuilder();
        try (DownloadCursor c = cursor) {
            while (c.moveToNext()) {
                sb.append(c.toTaskData().title).append(' ');
            }
        }
        return sb.toString().trim();
    }

    @Test
    public void listRenameAlbumAndDelete() {
        long clip = addFile("b-clip.mp4", "video/mp4", 300, 1000);
        long photo = addFile("a-photo.jpg", "image/jpeg", 100, 2000);
        long song = addFile("c-song.mp3", "audio/mpeg", 200, 3000);

        // Kinds and sort orders (0 newest, 2 name A-Z, 4 largest first).
        assertEquals("c-song.mp3 a-photo.jpg b-clip.mp4", titles(controller.queryTasksByCategory(FileCategory.All, false)));
        assertEquals("b-clip.mp4", titles(controller.queryTasksByCategory(FileCategory.Video, false)));
        assertEquals("c-song.mp3", titles(controller.queryTasksByCategory(FileCategory.Others, false)));
        app.settings2.AppPrefs.PREFS.putInt(context, "sort_type", 2);
        assertEquals("a-photo.jpg b-clip.mp4 c-song.mp3", titles(controller.queryAllTasks(false)));
        app.settings2.AppPrefs.PREFS.putInt(context, "sort_type", 4);
        assertEquals("b-clip.mp4 c-song.mp3 a-photo.jpg", titles(controller.queryAllTasks(false)));

        // Rename finds the row by its old path and name.
        controller.renameTask("/sdcard/Download/b-clip.mp4", "b-clip.mp4", "/sdcard/Download/holiday.mp4", "holiday.mp4");
        DownloadedTaskData renamed = controller.database.getTask(clip);
        assertEquals("holiday.mp4", renamed.fileName);
        assertEquals("/sdcard/Download/holiday.mp4", renamed.filePath);

        // An album takes the files, their count and a cover; moving one out updates both.
        long albumId = albums.createAlbum("Trips", false);
        assertTrue(albumId > 0);
        assertTrue(albums.albumExists("Trips", false));
        controller.moveTasksToAlbum(new long[]{clip, photo}, albumId);
        Album album = albums.getAlbum(albumId);
        assertEquals(2, album.childFileCount);
        assertTrue(album.coverTaskId == clip || album.coverTaskId == photo);
        assertEquals(2, controller.queryTasks(FileCategory.All, albumId, 0, false).getCount());
        assertEquals(albumId, controller.database.getTask(photo).albumId);

        controller.moveTasksBetweenAlbums(new long[]{photo}, albumId, 0);
        assertEquals(1, albums.getAlbum(albumId).childFileCount);
        assertEquals(clip, albums.getAlbum(albumId).coverTaskId);

        // Deleting a file removes its row; deleting the album removes the album and its files.
        controller.deleteTask(song);
        assertNull(controller.database.getTask(song));
        assertTrue(albums.deleteAlbum(albumId));
        assertNull(albums.getAlbum(albumId));
        assertNull(controller.database.getTask(clip));
        assertNotNull(controller.database.getTask(photo));
        assertFalse(albums.albumExists("Trips", false));
    }

    /** The row's shown names, top down. */
    private static String shownNames(app.downloaded.list.DownloadedListFragment list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.adapter.cursor.getCount(); i++) {
            sb.append(((android.widget.TextView) DownloadedTabTest.row(list, i).findViewById(R.id.tv_author_name)).getText()).append(' ');
        }
        return sb.toString().trim();
    }

    /** A finished download, as the engine records it: a file in the download folder and its row. */
    private long addDownloaded(String name, String mimeType, String title) throws Exception {
        File file = new File(app.ads.loader.DownloadDirProvider.getDestDir(context, mimeType), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[10]);
        DownloadedTaskData data = new DownloadedTaskData();
        data.fileName = name;
        data.title = title;
        data.webUrl = "https://example.com/" + name;
        data.filePath = file.getAbsolutePath();
        data.mimeType = mimeType;
        return controller.database.insert(data);
    }

    /** A view a user sees whole on the screen, with a size to tap. */
    static View onScreen(View view) {
        Rect shown = new Rect();
        assertTrue(view + " " + view.getWidth() + "x" + view.getHeight() + " " + shown,
                view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(shown));
        assertEquals(view.getWidth() + "x" + view.getHeight(), shown.width() + "x" + shown.height());
        return view;
    }

    /**
     * From the Downloaded tab in a phone's window: in the list and both grids each row fits the list
     * and shows its thumbnail, name and "more" button; the button opens the file's sheet, whose
     * entries are on screen and whose Delete, confirmed, removes the row and the file (Cancel keeps both).
     */
    @Test
    public void eachRowShowsItsThumbnailNameAndMoreButton() throws Exception {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                "pdownloader.social.media.saver.video.downloader.androidx-startup");
        addDownloaded("my clip.mp4", "video/mp4", "clip.mp4");
        addDownloaded("my photo.jpg", "image/jpeg", "photo.jpg");
        app.downloaded.list.DownloadedListFragment list = DownloadedTabTest.openDownloadedTab();
        app.downloaded.list.DownloadedParentListFragment parent = (app.downloaded.list.DownloadedParentListFragment) list.getParentFragment();
        DownloadEngineTest.await(() -> list.adapter.cursor != null && list.adapter.cursor.getCount() == 2);
        // display mode, thumbnail, name, more button
        int[][] modes = {{1, R.id.iv_thumbnail, R.id.tv_file_name, R.id.iv_more_btn},
                {2, R.id.iv_thumbnail, R.id.tv_file_name, R.id.iv_more_btn},
                {3, R.id.img_thumbnail, R.id.tv_author_name, R.id.img_more}};
        for (int[] mode : modes) {
            DownloadedTabTest.displayMode(parent, mode[0]);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < 2; i++) {
                View row = list.recyclerView.getLayoutManager().findViewByPosition(list.adapter.dataToAdapterPosition(i));
                assertTrue(row.getHeight() <= list.recyclerView.getHeight());
                onScreen(row.findViewById(mode[1]));
                onScreen(row.findViewById(mode[2]));
                onScreen(row.findViewById(mode[3]));
            }
        }

        // The sheet's entries; its Delete asks first: Cancel keeps the row and its file.
        long first = openSheet(list);
        View sheet = list.getChildFragmentManager().findFragmentByTag("DownloadedMoreFragment").requireView();
        for (int entry : new int[]{R.id.tv_rename, R.id.tv_share, R.id.tv_add_to_album}) {
            onScreen(sheet.findViewById(entry));
        }
        // Its cover goes by the file's type, though the name holds a space: not the unknown file's icon.
        android.widget.ImageView cover = sheet.findViewById(R.id.img_thumbnail);
        DownloadEngineTest.await(() -> cover.getDrawable() != null);
        assertTrue(shadowOf(cover.getDrawable()).getCreatedFromResId() != R.drawable.ic_default_unknown);
        File firstFile = new File(controller.database.getTask(first).filePath);
        confirmDelete(list, R.id.btn_negative);
        assertNotNull(controller.database.getTask(first));
        assertTrue(firstFile.exists());
        assertEquals(2, list.adapter.cursor.getCount());

        // Confirmed, the row and the file go; then the other file goes the same way.
        for (int left = 1; left >= 0; left--) {
            long id = openSheet(list);
            File file = new File(controller.database.getTask(id).filePath);
            confirmDelete(list, R.id.btn_positive);
            int shown = left;
            DownloadEngineTest.await(() -> controller.database.getTask(id) == null && !file.exists() && list.adapter.cursor.getCount() == shown);
            Finger.tap(onScreen(list.getChildFragmentManager().findFragmentByTag("DeleteDownloadedTaskProgressDialogFragment").requireView()
                    .findViewById(R.id.btn_ok)));
        }
    }

    /** A finger on the first row's "more" button: the file whose sheet opens. */
    private static long openSheet(app.downloaded.list.DownloadedListFragment list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.adapter.cursor.moveTo(0);
        long id = list.adapter.cursor.getId();
        Finger.tap(onScreen(list.recyclerView.getLayoutManager().findViewByPosition(list.adapter.dataToAdapterPosition(0))
                .findViewById(R.id.img_more)));
        return id;
    }

    /** A finger on the sheet's Delete, then on a button of the question it asks. */
    private static void confirmDelete(app.downloaded.list.DownloadedListFragment list, int button) {
        Finger.tap(onScreen(list.getChildFragmentManager().findFragmentByTag("DownloadedMoreFragment").requireView().findViewById(R.id.tv_delete)));
        Finger.tap(onScreen(list.getChildFragmentManager().findFragmentByTag("DeleteDownloadingTaskDialogFragment").requireView()
                .findViewById(button)));
    }

    /**
     * From the Downloaded tab: files the engine recorded with their page's address as title are shown,
     * and sorted both ways, by their names; a file renamed from its "more" sheet shows its new name.
     */
    @Test
    public void nameSortAndRenameGoByTheNameShown() throws Exception {
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                "pdownloader.social.media.saver.video.downloader.androidx-startup");
        for (String name : new String[]{"b-clip.mp4", "c-clip.mp4", "a-clip.mp4"}) {
            addDownloaded(name, "video/mp4", "https://example.com/page");
        }
        app.downloaded.list.DownloadedListFragment list = DownloadedTabTest.openDownloadedTab();
        app.downloaded.list.DownloadedParentListFragment parent = (app.downloaded.list.DownloadedParentListFragment) list.getParentFragment();
        DownloadedTabTest.displayMode(parent, 3);
        DownloadedTabTest.sort(parent, 2);
        DownloadEngineTest.await(() -> list.adapter.cursor != null && "a-clip.mp4 b-clip.mp4 c-clip.mp4".equals(shownNames(list)));
        // A banner above the list names the sort; its close button goes back to the default sort.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.sorting_by, context.getString(R.string.sort_name_a_z)), ((android.widget.TextView) onScreen(list.sortAlertText)).getText().toString());
        Finger.tap(onScreen((View) list.sortAlertLayout.findViewById(R.id.img_close)));
        assertEquals(0, app.settings2.AppPrefs.getSortType(context));
        assertFalse(list.sortAlertLayout.isShown());
        DownloadedTabTest.sort(parent, 3);
        DownloadEngineTest.await(() -> "c-clip.mp4 b-clip.mp4 a-clip.mp4".equals(shownNames(list)));
        // The sort dialog ticks the chosen sort only.
        DownloadedTabTest.menu(parent, R.string.sort);
        androidx.recyclerview.widget.RecyclerView sorts = parent.getChildFragmentManager().findFragmentByTag("SortFragment").requireView().findViewById(R.id.rv_sort);
        for (int mode = 0; mode < 6; mode++) {
            View tick = AlbumsTest.rowWithText(sorts, dialogs.IntentUtils.getSortLabel(mode, context)).findViewById(R.id.img_checked);
            assertEquals(mode == 3, tick.isShown() && tick.getWidth() > 0 && tick.getHeight() > 0 && tick.getGlobalVisibleRect(new Rect()));
        }
        Finger.tap(AlbumsTest.rowWithText(sorts, dialogs.IntentUtils.getSortLabel(3, context)));

        Finger.tap(DownloadedTabTest.row(list, 0).findViewById(R.id.img_more));
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(list.getChildFragmentManager().findFragmentByTag("DownloadedMoreFragment").requireView().findViewById(R.id.tv_rename));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the dialog focuses its field
        View rename = list.getChildFragmentManager().findFragmentByTag("RenameFileDialogFragment").requireView();
        ((EditText) rename.findViewById(R.id.edt_rename)).setText("a-first");
        Finger.tap(rename.findViewById(R.id.btn_positive));
        DownloadEngineTest.await(() -> "b-clip.mp4 a-first.mp4 a-clip.mp4".equals(shownNames(list)));

        // The first file's sheet copies its page's address, and opens that page in the browser tab.
        openSheet(list);
        Finger.tap(onScreen(list.getChildFragmentManager().findFragmentByTag("DownloadedMoreFragment").requireView().findViewById(R.id.tv_copy_link)));
        assertEquals("https://example.com/b-clip.mp4", context.getSystemService(android.content.ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        openSheet(list);
        Finger.tap(onScreen(list.getChildFragmentManager().findFragmentByTag("DownloadedMoreFragment").requireView().findViewById(R.id.tv_open_website)));
        DownloadEngineTest.await(() -> browserShows((com.drasavik.main.ui.activity.MainActivity) list.requireActivity(), "https://example.com/b-clip.mp4"));
    }

    /** The main screen shows the browser tab, whose page is the address. */
    public static boolean browserShows(com.drasavik.main.ui.activity.MainActivity main, String url) {
        if (!(main.getCurrentFragment() instanceof app.browser.WebBrowserFragment)) {
            return false;
        }
        app.browser.WebBrowserFragment host = (app.browser.WebBrowserFragment) main.getCurrentFragment();
        androidx.fragment.app.Fragment tab = host.getChildFragmentManager().findFragmentByTag(app.browser.WebBrowserFragment.getTabFragmentTag(host.currentTabId));
        return tab != null && url.equals(shadowOf(((app.browser.WebBrowserFragment2) tab).webView).getLastLoadedUrl());
    }
}
