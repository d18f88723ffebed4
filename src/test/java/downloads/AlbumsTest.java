package downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import app.ads.loader.AlbumController;
import app.download2.DownloadedTaskController;
import app.downloaded.list.DownloadedAlbumListFragment;
import app.downloaded.list.DownloadedListFragment;
import app.downloaded.list.DownloadedParentListFragment;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.model.AlbumWithCoverTask;
import com.drasavik.main.service.SyncToSystemAlbumWorker;
import com.drasavik.main.ui.activity.AlbumActivity;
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 3's albums from the main screen's Downloaded tab: the folder page lists the albums, the title
 * bar creates one, a file moves into it (and it takes the file as its cover), the album opens
 * (AlbumActivity) and the file moves on to another album, the album is renamed and an album is
 * deleted with its files. Then job 5 from an album's sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AlbumsTest {
    private Context context;
    private DownloadedTaskController files;
    private AlbumController albums;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        app.db.DatabaseHelper.instance = null;
        DownloadedTaskController.instance = null;
        AlbumController.instance = null;
        files = DownloadedTaskController.getInstance(context);
        albums = AlbumController.getInstance(context);
    }

    /** A downloaded video, as the engine records it: a file in the download folder and its row. */
    private long addFile(String name, int size, long completeTime) throws Exception {
        File file = new File(app.ads.loader.DownloadDirProvider.getDestDir(context, "video/mp4"), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        // the device's decoder gives the video's frame at 1 s, an album's cover
        ShadowMediaMetadataRetriever.addFrame(file.getAbsolutePath(), 1_000_000L, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        DownloadedTaskData data = new DownloadedTaskData();
        data.fileName = data.title = name;
        data.filePath = file.getAbsolutePath();
        data.mimeType = "video/mp4";
        data.fileSize = size;
        data.completeTime = completeTime;
        return files.database.insert(data);
    }

    /** The view under root that shows a text (or is described by it), or null. */
    static View withText(View root, String text) {
        if (text.contentEquals(root.getContentDescription() == null ? "" : root.getContentDescription())
                || root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the clickable view that shows a text. */
    static void click(View root, String text) {
        View view = withText(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        Finger.tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list that shows a text, laid out as the screen shows it. */
    static View rowWithText(RecyclerView recycler, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (withText(recycler.getChildAt(i), text) != null) {
                return recycler.getChildAt(i);
            }
        }
        return null;
    }

    private static AlbumWithCoverTask shown(DownloadedAlbumListFragment page, String name) {
        if (page.adapter.albums != null) {
            for (AlbumWithCoverTask album : page.adapter.albums) {
                if (name.equals(album.album.name)) {
                    return album;
                }
            }
        }
        return null;
    }

    private static Fragment child(Fragment parent, String tag) {
        return parent.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** Opens the "more" sheet of a list's first file (grid rows and list rows have their own button). */
    private static void fileMore(DownloadedListFragment list) {
        View row = DownloadedTabTest.row(list, 0);
        View more = row.findViewById(R.id.iv_more_btn);
        Finger.tap(more != null ? more : row.findViewById(R.id.img_more));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first text a view shows, or null. */
    private static TextView label(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = label(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the "more" sheet of an album row and taps one of its entries by the label it shows. */
    private static void albumMore(DownloadedAlbumListFragment page, String name, int entry) {
        Finger.tap(rowWithText(page.recyclerView, name).findViewById(R.id.img_more));
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = child(page, "MoreFragment").requireView();
        // these albums are out of the vault: the sheet offers to move them in, not out
        assertTrue(sheet.findViewById(R.id.tv_move_to_vault).isShown());
        assertFalse(sheet.findViewById(R.id.tv_move_out_vault).isShown());
        TextView label = label(sheet.findViewById(entry));
        assertTrue(label.getGlobalVisibleRect(new Rect()));
        click(sheet, label.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** A finger on the album picker's row of an album; each album is a short row of its own with its cover and name, all on screen; no album row offers a rename. */
    private void pickAlbum(Fragment picker, String name) throws InterruptedException {
        RecyclerView rows = picker.requireView().findViewById(R.id.rv_album);
        // each row's cover (Glide decodes off the main thread)
        DownloadEngineTest.await(() -> rows.getChildCount() > 0 && java.util.stream.IntStream.range(0, rows.getChildCount())
                .allMatch(i -> ((ImageView) rows.getChildAt(i).findViewById(R.id.img_thumbnail)).getDrawable() != null));
        assertEquals(rows.getAdapter().getItemCount(), rows.getChildCount());
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            DownloadedListTest.onScreen(rows.getChildAt(i));
            DownloadedListTest.onScreen(rows.getChildAt(i).findViewById(R.id.tv_title));
            assertNull(withText(rows.getChildAt(i), context.getString(R.string.rename)));
            row = withText(rows.getChildAt(i), name) != null ? rows.getChildAt(i) : row;
        }
        Finger.tap(DownloadedListTest.onScreen(row));
    }

    @Test
    public void albumsAreCreatedFilledOpenedRenamedAndDeleted() throws Exception {
        long clip = addFile("clip.mp4", 64, 1000);
        long beach = albums.createAlbum("Beach", false);
        files.moveTasksToAlbum(new long[]{addFile("sea.mp4", 64, 500)}, beach);
        org.robolectric.android.controller.ActivityController<com.drasavik.main.ui.activity.MainActivity> main =
                Robolectric.buildActivity(com.drasavik.main.ui.activity.MainActivity.class,
                        new Intent(context, com.drasavik.main.ui.activity.MainActivity.class));
        DownloadedListFragment list = DownloadedTabTest.openDownloadedTab(main);
        DownloadedParentListFragment parent = (DownloadedParentListFragment) list.getParentFragment();

        // The folder tab: the album page loads the three built-in albums and the stored one.
        Finger.tap(parent.tabLayout.getTabAt(1).view);
        DownloadEngineTest.await(() -> parent.findAlbumListFragment() != null
                && parent.findAlbumListFragment().adapter.albums != null);
        DownloadedAlbumListFragment page = parent.findAlbumListFragment();
        assertEquals(4, page.adapter.albums.size());
        assertEquals(context.getString(R.string.favorites), page.adapter.albums.get(0).album.name);

        // Create: the title bar's "create folder" asks for a name; the new album shows.
        Finger.tap(parent.titleBar.findViewById(R.id.th_btn_title_more));
        click(parent.titleBar.popupWindow.getContentView(), context.getString(R.string.create_folder));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment create = child(page, "CreateAlbumDialogFragment");
        ((EditText) create.requireView().findViewById(R.id.et_album_name)).setText("Trips");
        Finger.tap(create.requireView().findViewById(R.id.tv_create));
        DownloadEngineTest.await(() -> shown(page, "Trips") != null);
        long trips = shown(page, "Trips").album.albumId;

        // Into the album: the file's "more" sheet on the file page, the picker lists the albums.
        Finger.tap(parent.tabLayout.getTabAt(0).view);
        shadowOf(Looper.getMainLooper()).idle();
        fileMore(list);
        Finger.tap(child(list, "DownloadedMoreFragment").requireView().findViewById(R.id.tv_add_to_album));
        DownloadEngineTest.await(() -> child(list, "SelectAlbumDialogFragment") != null);
        assertEquals(2, ((RecyclerView) child(list, "SelectAlbumDialogFragment").requireView().findViewById(R.id.rv_album)).getAdapter().getItemCount());
        pickAlbum(child(list, "SelectAlbumDialogFragment"), "Trips");
        DownloadEngineTest.await(() -> files.database.getTask(clip).albumId == trips);

        // The album counts the file and takes it as its cover.
        Finger.tap(parent.tabLayout.getTabAt(1).view);
        DownloadEngineTest.await(() -> shown(page, "Trips").album.childFileCount == 1);
        assertEquals(clip, shown(page, "Trips").album.coverTaskId);
        assertEquals(clip, albums.getAlbum(trips).coverTaskId);
        // The row loads its cover from the file (AuthorIconLoader.load takes taskUrl as the path).
        assertEquals(files.database.getTask(clip).filePath, shown(page, "Trips").taskUrl);

        // The album opens on its files; from there the file moves on to the other album.
        Finger.tap(rowWithText(page.recyclerView, "Trips"));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), open.getComponent().getClassName());
        main.pause();
        AlbumActivity albumScreen = Robolectric.buildActivity(AlbumActivity.class, open).setup().get();
        main.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DownloadedListFragment inAlbum = albumScreen.findDownloadedListFragment();
        DownloadEngineTest.await(() -> inAlbum.adapter.cursor != null && inAlbum.adapter.cursor.getCount() == 1);
        fileMore(inAlbum);
        Finger.tap(child(inAlbum, "DownloadedMoreFragment").requireView().findViewById(R.id.tv_add_to_album));
        DownloadEngineTest.await(() -> child(inAlbum, "SelectAlbumDialogFragment") != null);
        pickAlbum(child(inAlbum, "SelectAlbumDialogFragment"), "Beach");
        DownloadEngineTest.await(() -> files.database.getTask(clip).albumId == beach);
        assertEquals(0, albums.getAlbum(trips).childFileCount);
        assertEquals(2, albums.getAlbum(beach).childFileCount);
        assertEquals(clip, albums.getAlbum(beach).coverTaskId);
        DownloadEngineTest.await(() -> inAlbum.adapter.cursor.getCount() == 0);
        albumScreen.finish();
        // Back on the folder page, each album counts the file where it now is.
        main.restart().resume();
        DownloadEngineTest.await(() -> shown(page, "Trips").album.childFileCount == 0 && shown(page, "Beach").album.childFileCount == 2);

        // Rename: the album's "more" sheet; a name another album has is refused, a new one taken.
        albumMore(page, "Trips", R.id.ll_rename);
        ((EditText) child(page, "RenameFileDialogFragment").requireView().findViewById(R.id.edt_rename)).setText("Beach");
        Finger.tap(child(page, "RenameFileDialogFragment").requireView().findViewById(R.id.btn_positive));
        DownloadEngineTest.await(() -> context.getString(R.string.album_name_exist).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Trips", albums.getAlbum(trips).name);
        albumMore(page, "Trips", R.id.ll_rename);
        Fragment rename = child(page, "RenameFileDialogFragment");
        ((EditText) rename.requireView().findViewById(R.id.edt_rename)).setText("Holiday");
        Finger.tap(rename.requireView().findViewById(R.id.btn_positive));
        DownloadEngineTest.await(() -> shown(page, "Holiday") != null);
        assertEquals("Holiday", albums.getAlbum(trips).name);

        // Delete, confirmed: the album goes with its file, from the tables and the page.
        albumMore(page, "Beach", R.id.ll_delete);
        Finger.tap(child(page, "DeleteAlbumDialogFragment").requireView().findViewById(R.id.btn_positive));
        DownloadEngineTest.await(() -> shown(page, "Beach") == null);
        assertNull(albums.getAlbum(beach));
        assertNull(files.database.getTask(clip));
        assertTrue(shown(page, "Holiday") != null);
        // The delete's progress dialog shows only its result, and OK closes it.
        View deleted = child(page, "DeleteDownloadedTaskProgressDialogFragment").requireView();
        assertFalse(deleted.findViewById(R.id.rl_deleting).isShown());
        assertTrue(deleted.findViewById(R.id.rl_delete_completed).isShown());
        click(deleted, context.getString(R.string.ok));
        assertNull(child(page, "DeleteDownloadedTaskProgressDialogFragment"));
    }

    /**
     * In a phone's window: the folder page's menu creates a folder (its create word on screen), and the
     * new album's row fits the list with its "more" button on screen, which opens the album's sheet.
     */
    @Test
    public void theFolderPageCreatesAFolderWhoseMoreButtonOpensItsSheet() throws Exception {
        DownloadedParentListFragment parent = (DownloadedParentListFragment) DownloadedTabTest.openDownloadedTab().getParentFragment();
        Finger.tap(parent.tabLayout.getTabAt(1).view);
        DownloadEngineTest.await(() -> parent.findAlbumListFragment() != null && parent.findAlbumListFragment().adapter.albums != null);
        DownloadedAlbumListFragment page = parent.findAlbumListFragment();
        Finger.tap(parent.titleBar.findViewById(R.id.th_btn_title_more));
        click(parent.titleBar.popupWindow.getContentView(), context.getString(R.string.create_folder));
        View create = child(page, "CreateAlbumDialogFragment").requireView();
        ((EditText) create.findViewById(R.id.et_album_name)).setText("Trips");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.create), ((TextView) DownloadedListTest.onScreen(create.findViewById(R.id.tv_create))).getText().toString());
        Finger.tap(create.findViewById(R.id.tv_create));
        DownloadEngineTest.await(() -> shown(page, "Trips") != null);
        assertTrue(albums.albumExists("Trips", false));

        shadowOf(Looper.getMainLooper()).idle();
        View row = null;
        for (int i = 0; i < page.recyclerView.getChildCount(); i++) {
            if (withText(page.recyclerView.getChildAt(i), "Trips") != null) {
                row = page.recyclerView.getChildAt(i);
            }
        }
        assertTrue(row.getHeight() <= page.recyclerView.getHeight());
        Finger.tap(DownloadedListTest.onScreen(row.findViewById(R.id.img_more)));
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = child(page, "MoreFragment").requireView();
        // (an empty album offers no export)
        for (int entry : new int[]{R.id.ll_rename, R.id.ll_delete}) {
            DownloadedListTest.onScreen(sheet.findViewById(entry));
        }
    }

    /**
     * Job 5 where the program starts it: an album's "more" sheet exports its files to the system
     * gallery (copies in Download/PDownloader, which SyncToSystemAlbumWorker hands to the media
     * scanner) and reports it done.
     */
    @Test
    public void anAlbumIsExportedToTheGalleryFromItsMoreSheet() throws Exception {
        // Android names the app's process after its package, and WorkManager runs work only there.
        context.getApplicationInfo().processName = context.getPackageName();
        // Android creates the manifest's providers at start (androidx.startup's initializes
        // WorkManager); Robolectric leaves that to the test.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                "pdownloader.social.media.saver.video.downloader.androidx-startup");
        long clip = addFile("trip.mp4", 64, 1000);
        String path = files.database.getTask(clip).filePath;
        files.moveTasksToAlbum(new long[]{clip}, albums.createAlbum("Trips", false));
        DownloadedParentListFragment parent = (DownloadedParentListFragment) DownloadedTabTest.openDownloadedTab().getParentFragment();
        Finger.tap(parent.tabLayout.getTabAt(1).view);
        DownloadEngineTest.await(() -> parent.findAlbumListFragment() != null && parent.findAlbumListFragment().adapter.albums != null);
        DownloadedAlbumListFragment page = parent.findAlbumListFragment();

        albumMore(page, "Trips", R.id.ll_sync_to_album);
        Finger.tap(child(page, "SyncToSystemAlbumTipDialogFragment").requireView().findViewById(R.id.btn_positive));
        String copy = new File(app.ads.loader.DownloadDirProvider.getPublicDownloadDir(), "trip.mp4").getAbsolutePath();
        DownloadEngineTest.await(() -> ShadowMediaScannerConnection.getSavedPaths().contains(copy));
        Fragment progress = child(page, "SyncToSystemAlbumProgressDialogFragment");
        DownloadEngineTest.await(() -> context.getResources().getQuantityString(R.plurals.sync_succeed, 1, 1)
                .equals(((TextView) progress.requireView().findViewById(R.id.tv_sync_result)).getText().toString()));
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosByTag(SyncToSystemAlbumWorker.class.getName()).get().size());
        assertTrue(new File(path).exists());
        assertEquals(1, albums.getAlbum(albums.findAlbum("Trips", false).albumId).childFileCount);
    }

    /**
     * The album's own screen (AlbumActivity) renames it; and the cover rule: an album's cover is its
     * first file in the sort chosen there.
     */
    @Test
    public void anAlbumsScreenRenamesItAndItsSortPicksTheCover() throws Exception {
        long newer = addFile("newer.mp4", 64, 2000);
        long larger = addFile("larger.mp4", 640, 1000);
        long trips = albums.createAlbum("Trips", false);
        files.moveTasksToAlbum(new long[]{newer, larger}, trips);
        assertEquals(newer, albums.getAlbum(trips).coverTaskId);

        AlbumActivity screen = Robolectric.buildActivity(AlbumActivity.class, new Intent(context, AlbumActivity.class)
                .putExtra("album_id", trips).putExtra("album_name", "Trips")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Finger.tap(screen.titleBar.findViewById(R.id.th_btn_title_more));
        click(screen.titleBar.popupWindow.getContentView(), context.getString(R.string.rename));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the dialog focuses its field
        Fragment rename = screen.getSupportFragmentManager().findFragmentByTag("RenameFileDialogFragment");
        ((EditText) rename.requireView().findViewById(R.id.edt_rename)).setText("Holiday");
        Finger.tap(rename.requireView().findViewById(R.id.btn_positive));
        DownloadEngineTest.await(() -> "Holiday".equals(albums.getAlbum(trips).name) && "Holiday".equals(screen.albumName));

        Finger.tap(screen.titleBar.findViewById(R.id.th_btn_title_more));
        click(screen.titleBar.popupWindow.getContentView(), context.getString(R.string.sort));
        Fragment sort = child(screen.findDownloadedListFragment(), "SortFragment");
        Finger.tap(rowWithText(sort.requireView().findViewById(R.id.rv_sort), dialogs.IntentUtils.getSortLabel(4, context)));
        DownloadEngineTest.await(() -> albums.getAlbum(trips).sortType == 4);
        DownloadEngineTest.await(() -> albums.getAlbum(trips).coverTaskId == larger);
    }

    /** The album's row tapped on the folder page: its screen (AlbumActivity), its files loaded. */
    private static AlbumActivity openAlbum(org.robolectric.android.controller.ActivityController<com.drasavik.main.ui.activity.MainActivity> main,
            DownloadedAlbumListFragment page, String name) throws InterruptedException {
        Finger.tap(rowWithText(page.recyclerView, name));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        main.pause();
        AlbumActivity screen = Robolectric.buildActivity(AlbumActivity.class, open).setup().get();
        main.stop();
        DownloadEngineTest.await(() -> screen.findDownloadedListFragment().adapter.cursor != null
                && screen.findDownloadedListFragment().adapter.cursor.getCount() == 2);
        return screen;
    }

    /** The columns of an album screen's list, and the icon of its title bar menu's Display mode entry. */
    private int[] shownMode(AlbumActivity screen) {
        Finger.tap(screen.titleBar.findViewById(R.id.th_btn_title_more));
        View entry = withText(screen.titleBar.popupWindow.getContentView(), context.getString(R.string.display_mode));
        while (!entry.isClickable()) {
            entry = (View) entry.getParent();
        }
        ImageView icon = entry.findViewById(R.id.iv_menu_item_icon);
        screen.titleBar.popupWindow.dismiss();
        return new int[]{((androidx.recyclerview.widget.GridLayoutManager) screen.findDownloadedListFragment().recyclerView.getLayoutManager()).getSpanCount(),
                shadowOf(icon.getDrawable()).getCreatedFromResId()};
    }

    /**
     * An album's screen keeps the album's own display mode: Display mode → List turns its list to one
     * column and the menu's icon to the list icon, the album opens again in List, and the Downloaded
     * tab keeps its grid.
     */
    @Test
    public void anAlbumsScreenKeepsItsOwnDisplayMode() throws Exception {
        long trips = albums.createAlbum("Trips", false);
        files.moveTasksToAlbum(new long[]{addFile("sea.mp4", 64, 500), addFile("sun.mp4", 64, 600)}, trips);
        org.robolectric.android.controller.ActivityController<com.drasavik.main.ui.activity.MainActivity> main =
                Robolectric.buildActivity(com.drasavik.main.ui.activity.MainActivity.class,
                        new Intent(context, com.drasavik.main.ui.activity.MainActivity.class));
        DownloadedParentListFragment parent = (DownloadedParentListFragment) DownloadedTabTest.openDownloadedTab(main).getParentFragment();
        Finger.tap(parent.tabLayout.getTabAt(1).view);
        DownloadEngineTest.await(() -> parent.findAlbumListFragment() != null && shown(parent.findAlbumListFragment(), "Trips") != null);
        DownloadedAlbumListFragment page = parent.findAlbumListFragment();

        AlbumActivity screen = openAlbum(main, page, "Trips");
        assertEquals(2, shownMode(screen)[0]);
        Finger.tap(screen.titleBar.findViewById(R.id.th_btn_title_more));
        click(screen.titleBar.popupWindow.getContentView(), context.getString(R.string.display_mode));
        Finger.tap(((app.dialog.DisplayModeDialog) screen.getSupportFragmentManager().findFragmentByTag("DisplayModeDialogFragment")).normalListButton);
        assertEquals(1, shownMode(screen)[0]);
        assertEquals(R.drawable.ic_display_mode_normal_list, shownMode(screen)[1]);
        screen.finish();

        // The album's row keeps it: back on the folder page the album opens again in List; the
        // Downloaded tab's mode stays grid.
        DownloadEngineTest.await(() -> albums.getAlbum(trips).displayModeGroup.contains("\"all\":2"));
        main.restart().resume();
        DownloadEngineTest.await(() -> shown(page, "Trips").album.displayModeGroup.contains("\"all\":2"));
        AlbumActivity again = openAlbum(main, page, "Trips");
        assertEquals(1, shownMode(again)[0]);
        assertEquals(R.drawable.ic_display_mode_normal_list, shownMode(again)[1]);
        app.model.MediaCountSettings tab = new app.model.MediaCountSettings();
        tab.parseJson(app.settings2.AppPrefs.getDisplayMode(context));
        assertEquals(0, tab.all);
    }
}
