package downloads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.download2.DownloadedTaskController;
import app.downloaded.list.DownloadedListFragment;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.activity.DownloadTaskPhotoViewActivity;
import com.drasavik.main.ui.activity.video.DownloadTaskVideoPlayerActivity;
import com.drasavik.main.ui.activity.DownloadTaskVideoPreviewActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 4: a downloaded photo tapped in the Downloaded tab opens in the photo viewer, which pages
 * through the list's photos; a video opens in the player, and its preview screen shows the file; a
 * video still downloading previews its address online.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class OpenMediaTest {
    private Context context;
    private DownloadedTaskController files;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        app.db.DatabaseHelper.instance = null;
        DownloadedTaskController.instance = null;
        files = DownloadedTaskController.getInstance(context);
    }

    private long addFile(String name, String mimeType, long completeTime) throws Exception {
        return addFile(name, mimeType, completeTime, null);
    }

    private long addFile(String name, String mimeType, long completeTime, String author) throws Exception {
        File file = new File(app.ads.loader.DownloadDirProvider.getDestDir(context, mimeType), name);
        file.getParentFile().mkdirs();
        // a video's file plays (a WAV the player takes as a video without a picture)
        Files.write(file.toPath(), mimeType.startsWith("video") ? Files.readAllBytes(player.PlayJobTest.writeVideo(name, 600).toPath()) : new byte[64]);
        DownloadedTaskData data = new DownloadedTaskData();
        data.fileName = data.title = name;
        data.filePath = file.getAbsolutePath();
        data.webUrl = "https://example.com/" + name;
        data.mimeType = mimeType;
        data.fileSize = 64;
        data.completeTime = completeTime;
        data.authorName = author;
        data.authorIconUrl = author == null ? null : "file:///" + author + ".png";
        return files.database.insert(data);
    }

    /** The viewer's title bar menu, then its "open website" entry, each by a finger. */
    public static void tapOpenWebsite(DownloadTaskPhotoViewActivity viewer) {
        tapMenu(viewer, R.string.open_website);
    }

    private static void tapMenu(DownloadTaskPhotoViewActivity viewer, int text) {
        launcher.Finger.tap(DownloadedListTest.onScreen(viewer.titleBar.findViewById(R.id.th_btn_title_more)));
        View entry = AlbumsTest.withText(viewer.titleBar.popupWindow.getContentView(), viewer.getString(text));
        while (!entry.isClickable()) {
            entry = (View) entry.getParent();
        }
        launcher.Finger.tap(DownloadedListTest.onScreen(entry));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void photosPageInTheViewerAndVideosOpenInThePlayerAndPreview() throws Exception {
        long older = addFile("older.jpg", "image/jpeg", 1000);
        long newer = addFile("newer.jpg", "image/jpeg", 2000, "Ann");
        long video = addFile("clip.mp4", "video/mp4", 500);
        org.robolectric.android.controller.ActivityController<com.drasavik.main.ui.activity.MainActivity> main =
                Robolectric.buildActivity(com.drasavik.main.ui.activity.MainActivity.class,
                        new Intent(context, com.drasavik.main.ui.activity.MainActivity.class));
        DownloadedListFragment list = DownloadedTabTest.openDownloadedTab(main);
        DownloadEngineTest.await(() -> list.adapter.cursor != null && list.adapter.cursor.getCount() == 3);

        // Newest first: row 1 is the older photo; a tap opens it in the photo viewer, over the main screen.
        Finger.tap(DownloadedTabTest.row(list, 1));
        Intent photoIntent = nextStarted();
        assertEquals(DownloadTaskPhotoViewActivity.class.getName(), photoIntent.getComponent().getClassName());
        assertEquals(older, photoIntent.getLongExtra("task_id", -1));
        main.pause();
        org.robolectric.android.controller.ActivityController<DownloadTaskPhotoViewActivity> viewerScreen =
                Robolectric.buildActivity(DownloadTaskPhotoViewActivity.class, photoIntent).setup();
        main.stop();
        DownloadTaskPhotoViewActivity viewer = viewerScreen.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, viewer.adapter.getItemCount());
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals("2/2", viewer.titleBar.title.toString());
        // The older photo has no author: no author row.
        DownloadEngineTest.await(() -> "older.jpg".contentEquals(viewer.titleView.getText()));
        assertEquals(View.GONE, viewer.authorLayout.getVisibility());

        // Paging back shows the other photo, with its author's name and icon.
        viewer.viewPager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(newer, viewer.getCurrentTaskId());
        assertEquals("1/2", viewer.titleBar.title.toString());
        DownloadEngineTest.await(() -> "newer.jpg".contentEquals(viewer.titleView.getText()));
        assertEquals("Ann", viewer.authorName.getText().toString());
        assertEquals(View.VISIBLE, viewer.authorLayout.getVisibility());
        assertEquals(View.VISIBLE, viewer.authorIcon.getVisibility());
        // Turned, the viewer stays on that photo under its own count.
        RuntimeEnvironment.setQualifiers("+land");
        viewerScreen.configurationChange(context.getResources().getConfiguration());
        assertEquals("1/2", viewerScreen.get().titleBar.title.toString());

        // Its menu's "open with" offers the photo to other apps as a picture.
        launcher.Finger.tap(DownloadedListTest.onScreen(viewer.titleBar.findViewById(R.id.th_btn_title_more)));
        View openWith = AlbumsTest.withText(viewer.titleBar.popupWindow.getContentView(), context.getString(R.string.open_with));
        while (!openWith.isClickable()) {
            openWith = (View) openWith.getParent();
        }
        launcher.Finger.tap(DownloadedListTest.onScreen(openWith));
        DownloadEngineTest.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent other = nextStarted();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("image/*", other.getType());

        // Its menu's Delete, confirmed, deletes the photo on screen and its file; back on the main screen the list no longer shows it.
        File newerFile = new File(files.database.getTask(newer).filePath);
        launcher.Finger.tap(DownloadedListTest.onScreen(viewer.titleBar.findViewById(R.id.th_btn_title_more)));
        View delete = AlbumsTest.withText(viewer.titleBar.popupWindow.getContentView(), context.getString(R.string.delete));
        while (!delete.isClickable()) {
            delete = (View) delete.getParent();
        }
        launcher.Finger.tap(DownloadedListTest.onScreen(delete));
        launcher.Finger.tap(DownloadedListTest.onScreen(viewer.getSupportFragmentManager()
                .findFragmentByTag("DeleteDownloadingTaskDialogFragment").requireView().findViewById(R.id.btn_positive)));
        DownloadEngineTest.await(() -> files.database.getTask(newer) == null);
        assertFalse(newerFile.exists());
        // The viewer now shows the other photo under that photo's name.
        DownloadEngineTest.await(() -> "older.jpg".contentEquals(viewer.titleView.getText()));
        // Its menu's Rename, given a new name, renames the file; Copy text and Detail then give the new name.
        tapMenu(viewer, R.string.rename);
        DownloadEngineTest.await(() -> viewer.getSupportFragmentManager().findFragmentByTag("RenameFileDialogFragment") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        androidx.fragment.app.Fragment rename = viewer.getSupportFragmentManager().findFragmentByTag("RenameFileDialogFragment");
        ((android.widget.EditText) rename.requireView().findViewById(R.id.edt_rename)).setText("sunset");
        Finger.tap(rename.requireView().findViewById(R.id.btn_positive));
        DownloadEngineTest.await(() -> "sunset.jpg".contentEquals(viewer.titleView.getText()));
        assertTrue(new File(new File(files.database.getTask(older).filePath).getParent(), "sunset.jpg").exists());
        tapMenu(viewer, R.string.copy_text);
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        DownloadEngineTest.await(() -> clipboard.hasPrimaryClip() && "sunset.jpg".contentEquals(clipboard.getPrimaryClip().getItemAt(0).getText()));
        tapMenu(viewer, R.string.detail);
        DownloadEngineTest.await(() -> viewer.getSupportFragmentManager().findFragmentByTag("FileDetailsDialogFragment") != null);
        View details = viewer.getSupportFragmentManager().findFragmentByTag("FileDetailsDialogFragment").requireView();
        assertEquals("sunset", ((android.widget.TextView) details.findViewById(R.id.tv_file_name)).getText().toString());
        Finger.tap(details.findViewById(R.id.btn_positive));
        shadowOf(Looper.getMainLooper()).idle();
        // Its menu's Share offers the photo to the chat apps installed (WhatsApp here) as the one file it sends.
        android.content.pm.ResolveInfo whatsApp = new android.content.pm.ResolveInfo();
        whatsApp.activityInfo = new android.content.pm.ActivityInfo();
        whatsApp.activityInfo.packageName = "com.whatsapp";
        whatsApp.activityInfo.name = "com.whatsapp.ContactPicker";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("*/*"), whatsApp);
        tapMenu(viewer, R.string.share);
        DownloadEngineTest.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent shared = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", shared.getPackage());
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        Object stream = shared.getExtras().get(Intent.EXTRA_STREAM);
        assertTrue(stream instanceof android.net.Uri);
        assertEquals("sunset.jpg", ((android.net.Uri) stream).getLastPathSegment());
        // Its menu's "open website" closes it; the main screen, given its result, opens the photo's page.
        tapOpenWebsite(viewer);
        DownloadEngineTest.await(viewer::isFinishing);
        viewerScreen.pause();
        main.restart();
        shadowOf(main.get()).receiveResult(photoIntent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        main.resume();
        viewerScreen.stop().destroy();
        DownloadEngineTest.await(() -> DownloadedListTest.browserShows(main.get(), "https://example.com/older.jpg"));
        Finger.tap(main.get().getTabActivityDelegate().tabLayout.getTabAt(3).view);
        DownloadEngineTest.await(() -> list.adapter.cursor.getCount() == 2);
        list.adapter.cursor.moveTo(0);
        assertEquals(older, list.adapter.cursor.getTaskId());

        // A video opens in the player.
        Finger.tap(DownloadedTabTest.row(list, 1));
        Intent videoIntent = nextStarted();
        assertEquals(DownloadTaskVideoPlayerActivity.class.getName(), videoIntent.getComponent().getClassName());
        assertEquals(video, videoIntent.getLongExtra("task_id", -1));

        // The video's preview screen loads the task and shows its name.
        Intent preview = new Intent(context, DownloadTaskVideoPreviewActivity.class).putExtra("task_id", video);
        DownloadTaskVideoPreviewActivity previewActivity = Robolectric.buildActivity(DownloadTaskVideoPreviewActivity.class, preview).setup().get();
        DownloadEngineTest.await(() -> "clip.mp4".contentEquals(previewActivity.titleView.getText()));
        assertFalse(previewActivity.isFinishing());
    }

    /**
     * Job 5 from a photo: "Recently downloaded" (the Downloaded tab's folder page) opens on its files,
     * the photo opens in the viewer, whose sync button asks; confirmed, a copy goes to
     * Download/PDownloader and from there to the media scanner, and the progress dialog reports it.
     */
    @Test
    public void aPhotoFromRecentlyDownloadedIsSyncedFromTheViewer() throws Exception {
        // Android names the app's process after its package, and WorkManager runs work only there.
        context.getApplicationInfo().processName = context.getPackageName();
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                "pdownloader.social.media.saver.video.downloader.androidx-startup");
        long photo = addFile("beach.jpg", "image/jpeg", 1000);
        long shell = addFile("shell.jpg", "image/jpeg", 500);
        files.updateFavorite(shell, true);
        long clip = addFile("clip.mp4", "video/mp4", 200);
        files.updateFavorite(clip, true);
        long other = addFile("other.mp4", "video/mp4", 100);
        DownloadedListFragment all = DownloadedTabTest.openDownloadedTab();
        app.downloaded.list.DownloadedParentListFragment parent = (app.downloaded.list.DownloadedParentListFragment) all.getParentFragment();
        Finger.tap(parent.tabLayout.getTabAt(1).view);
        DownloadEngineTest.await(() -> parent.findAlbumListFragment() != null && parent.findAlbumListFragment().adapter.albums != null);
        // Favorites opens on the favourite photo alone, and its viewer pages through that one.
        Finger.tap(AlbumsTest.rowWithText(parent.findAlbumListFragment().recyclerView, context.getString(R.string.favorites)));
        com.drasavik.main.ui.activity.AlbumActivity favorites = Robolectric.buildActivity(
                com.drasavik.main.ui.activity.AlbumActivity.class, nextStarted()).setup().get();
        DownloadedListFragment favoriteList = favorites.findDownloadedListFragment();
        DownloadEngineTest.await(() -> favoriteList.adapter != null && favoriteList.adapter.cursor != null && favoriteList.adapter.cursor.getCount() == 2);
        Finger.tap(DownloadedTabTest.row(favoriteList, 0));
        DownloadTaskPhotoViewActivity favoriteViewer = Robolectric.buildActivity(DownloadTaskPhotoViewActivity.class, nextStarted()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, favoriteViewer.adapter.getItemCount());
        assertEquals(shell, favoriteViewer.getCurrentTaskId());
        favoriteViewer.finish();
        // Its video plays with the favourite videos alone.
        Finger.tap(DownloadedTabTest.row(favoriteList, 1));
        app.pager.VideoPlayerController favoritePlayer = player.PlayJobTest.manager((org.robolectric.android.controller.ActivityController)
                Robolectric.buildActivity(DownloadTaskVideoPlayerActivity.class, nextStarted()).setup()).playbackController;
        DownloadEngineTest.await(() -> favoritePlayer.cursor != null);
        assertEquals(1, favoritePlayer.cursor.getCount());
        assertEquals(clip, favoritePlayer.cursor.getLong(0));
        favorites.finish();
        // other.mp4, played from the file page, joins it in Recently played, listed first: its count, its screen, and the player opened there plays them.
        Finger.tap(parent.tabLayout.getTabAt(0).view);
        Finger.tap(DownloadedTabTest.row(all, 3));
        app.pager.VideoPlayerController otherPlayer = player.PlayJobTest.manager((org.robolectric.android.controller.ActivityController)
                Robolectric.buildActivity(DownloadTaskVideoPlayerActivity.class, nextStarted()).setup()).playbackController;
        player.PlayJobTest.waitFor(() -> otherPlayer.prepared);
        Finger.tap(parent.tabLayout.getTabAt(1).view);
        String played = context.getString(R.string.recently_played);
        DownloadEngineTest.await(() -> "2".contentEquals(((android.widget.TextView) AlbumsTest.rowWithText(
                parent.findAlbumListFragment().recyclerView, played).findViewById(R.id.tv_file_count)).getText()));
        Finger.tap(AlbumsTest.rowWithText(parent.findAlbumListFragment().recyclerView, played));
        com.drasavik.main.ui.activity.AlbumActivity playedScreen = Robolectric.buildActivity(
                com.drasavik.main.ui.activity.AlbumActivity.class, nextStarted()).setup().get();
        DownloadedListFragment playedList = playedScreen.findDownloadedListFragment();
        DownloadEngineTest.await(() -> playedList.adapter != null && playedList.adapter.cursor != null && playedList.adapter.cursor.getCount() == 2);
        Finger.tap(DownloadedTabTest.row(playedList, 1));
        app.pager.VideoPlayerController replay = player.PlayJobTest.manager((org.robolectric.android.controller.ActivityController)
                Robolectric.buildActivity(DownloadTaskVideoPlayerActivity.class, nextStarted()).setup()).playbackController;
        player.PlayJobTest.waitFor(() -> replay.cursor != null && replay.prepared);
        assertEquals(2, replay.cursor.getCount());
        assertEquals(other, replay.cursor.getLong(0));
        assertEquals(clip, replay.cursor.getLong(replay.currentIndex));
        playedScreen.finish();

        Finger.tap(AlbumsTest.rowWithText(parent.findAlbumListFragment().recyclerView, context.getString(R.string.recently_download)));
        Intent albumIntent = nextStarted();
        com.drasavik.main.ui.activity.AlbumActivity recent = Robolectric.buildActivity(
                com.drasavik.main.ui.activity.AlbumActivity.class, albumIntent).setup().get();
        DownloadedListFragment list = recent.findDownloadedListFragment();
        DownloadEngineTest.await(() -> list.adapter != null && list.adapter.cursor != null && list.adapter.cursor.getCount() == 4);
        Finger.tap(DownloadedTabTest.row(list, 0));
        Intent photoIntent = nextStarted();
        DownloadTaskPhotoViewActivity viewer = Robolectric.buildActivity(DownloadTaskPhotoViewActivity.class, photoIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(photo, viewer.getCurrentTaskId());

        Finger.tap(((android.view.ViewGroup) viewer.titleBar.findViewById(R.id.ll_right_button_container)).getChildAt(0)
                .findViewById(R.id.ib_right_button));
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(viewer.getSupportFragmentManager().findFragmentByTag("SyncToSystemAlbumTipDialogFragment").requireView()
                .findViewById(R.id.btn_positive));
        File copy = new File(app.ads.loader.DownloadDirProvider.getPublicDownloadDir(), "beach.jpg");
        DownloadEngineTest.await(() -> org.robolectric.shadows.ShadowMediaScannerConnection.getSavedPaths().contains(copy.getAbsolutePath()));
        androidx.fragment.app.Fragment progress = viewer.getSupportFragmentManager().findFragmentByTag("SyncToSystemAlbumProgressDialogFragment");
        DownloadEngineTest.await(() -> context.getResources().getQuantityString(R.plurals.sync_succeed, 1, 1)
                .equals(((android.widget.TextView) progress.requireView().findViewById(R.id.tv_sync_result)).getText().toString()));
        // The copy lies where the dialog says; the downloaded file stays where it was.
        assertEquals(context.getString(R.string.export_path, copy.getParent() + File.separator),
                ((android.widget.TextView) progress.requireView().findViewById(R.id.tv_export_path)).getText().toString());
        assertArrayEquals(Files.readAllBytes(new File(files.database.getTask(photo).filePath).toPath()), Files.readAllBytes(copy.toPath()));
        // Only the result shows now; its OK button closes the dialog.
        assertEquals(android.view.View.GONE, progress.requireView().findViewById(R.id.rl_syncing).getVisibility());
        Finger.tap(progress.requireView().findViewById(R.id.btn_ok));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(viewer.getSupportFragmentManager().findFragmentByTag("SyncToSystemAlbumProgressDialogFragment"));

        // Its menu's "open website" closes it; the album screen hands the page to the main screen, which opens it.
        tapOpenWebsite(viewer);
        DownloadEngineTest.await(viewer::isFinishing);
        shadowOf(recent).receiveResult(photoIntent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        assertTrue(recent.isFinishing());
        com.drasavik.main.ui.activity.MainActivity main = (com.drasavik.main.ui.activity.MainActivity) parent.requireActivity();
        shadowOf(main).receiveResult(albumIntent, shadowOf(recent).getResultCode(), shadowOf(recent).getResultIntent());
        DownloadEngineTest.await(() -> DownloadedListTest.browserShows(main, "https://example.com/beach.jpg"));
    }

    /** A downloaded app file tapped in the Downloaded tab goes to the installer, which may read it. */
    @Test
    public void aDownloadedApkOpensInTheInstallerThatMayReadIt() throws Exception {
        addFile("tool.apk", "application/vnd.android.package-archive", 1000);
        DownloadedListFragment list = DownloadedTabTest.openDownloadedTab();
        DownloadEngineTest.await(() -> list.adapter.cursor != null && list.adapter.cursor.getCount() == 1);
        Finger.tap(DownloadedTabTest.row(list, 0));
        Intent install = nextStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** An unfinished download tapped in the Downloading tab previews its address online. */
    @Test
    public void aDownloadingVideoPreviewsOnline() throws Exception {
        app.download2.DownloadTaskManager.instance = null;
        com.drasavik.main.business.download.model.DownloadingTaskData task = new com.drasavik.main.business.download.model.DownloadingTaskData();
        task.url = "http://127.0.0.1:9/clip.mp4";
        task.fileName = task.title = "clip.mp4";
        task.webUrl = "https://example.org/watch";
        task.mimeType = "video/mp4";
        task.filePath = "/sdcard/Download/clip.mp4";
        task.state = 7;
        app.download2.DownloadTaskManager.getInstance(context).taskRepository.insert(task);
        com.drasavik.main.ui.activity.MainActivity main = Robolectric.buildActivity(com.drasavik.main.ui.activity.MainActivity.class,
                new Intent(context, com.drasavik.main.ui.activity.MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Finger.tap(main.getTabActivityDelegate().tabLayout.getTabAt(2).view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        app.browser.DownloadingListFragment list = (app.browser.DownloadingListFragment) main.getCurrentFragment();
        DownloadEngineTest.await(() -> list.adapter.dataList != null && list.adapter.dataList.size() == 1);
        androidx.recyclerview.widget.RecyclerView recycler = list.getView().findViewById(pdownloader.social.media.saver.video.downloader.R.id.rv_downloading);
        Finger.tap(DownloadedTabTest.shownAt(recycler, list.adapter.dataToAdapterPosition(0)));
        Intent preview = nextStarted();
        assertEquals(com.drasavik.main.ui.activity.PreviewOnlineVideoActivity.class.getName(), preview.getComponent().getClassName());
        com.welvelix.thvideoplayer.model.UriData data = preview.getParcelableExtra("url_data");
        assertEquals("http://127.0.0.1:9/clip.mp4", data.uri.toString());
        // The player names the video by its title, not by the page it came from.
        assertEquals("clip.mp4", new app.cursor.UriDataCursor(new java.util.ArrayList<>(java.util.Collections.singletonList(data))).getName(0));
    }

    /**
     * Files offered for download (the WhatsApp media chooser) open in the detail viewer
     * (FileSelectDetailViewActivity) at the one tapped, paging through all of them.
     */
    @Test
    public void aChosenMediaFileOpensInTheDetailViewer() throws Exception {
        java.io.File media = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media");
        java.io.File images = new java.io.File(media, "WhatsApp Images");
        images.mkdirs();
        Files.write(new java.io.File(images, "IMG-20240105-WA0001.jpg").toPath(), new byte[]{1, 2, 3});
        Files.write(new java.io.File(images, "IMG-20240105-WA0002.jpg").toPath(), new byte[]{4, 5, 6});
        Intent intent = new Intent(context, com.drasavik.main.ui.activity.ChooseWhatsAppMediaItemsActivity.class)
                .putExtra("data_root_file", android.net.Uri.fromFile(media));
        org.robolectric.android.controller.ActivityController<com.drasavik.main.ui.activity.ChooseWhatsAppMediaItemsActivity> chooserScreen =
                Robolectric.buildActivity(com.drasavik.main.ui.activity.ChooseWhatsAppMediaItemsActivity.class, intent).setup();
        com.drasavik.main.ui.activity.ChooseWhatsAppMediaItemsActivity chooser = chooserScreen.get();
        DownloadEngineTest.await(() -> chooser.mediaCount == 2);

        // The first file is ticked, then the second file's row (after the day header) is tapped.
        androidx.recyclerview.widget.RecyclerView rows = chooser.mediaRecyclerView;
        Finger.tap(DownloadedTabTest.shownAt(rows, 1).findViewById(R.id.img_button));
        Finger.tap(DownloadedTabTest.shownAt(rows, 2));
        Intent detail = shadowOf(chooser).getNextStartedActivityForResult().intent;
        chooserScreen.pause().stop();
        assertEquals(com.drasavik.main.ui.activity.FileSelectDetailViewActivity.class.getName(), detail.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<com.drasavik.main.ui.activity.FileSelectDetailViewActivity> viewerScreen =
                Robolectric.buildActivity(com.drasavik.main.ui.activity.FileSelectDetailViewActivity.class, detail).setup();
        com.drasavik.main.ui.activity.FileSelectDetailViewActivity viewer = viewerScreen.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, viewer.adapter.getCount());
        assertEquals(detail.getIntExtra("CURRENT_POSITION", -1), viewer.pager.getCurrentItem());
        assertEquals(1, viewer.pager.getCurrentItem());
        // The viewer's box ticks the file on screen; its count and the chosen count read on the black page.
        Finger.tap(viewer.selectButton);
        assertEquals("2/2", viewer.pageNumberText.getText().toString());
        assertEquals(viewer.getString(R.string.select_info, 2), viewer.selectInfoText.getText().toString());
        assertReadable(viewer.getCurrentView(), viewer.pageNumberText, viewer.selectInfoText);

        // A pinch on the page ends 300 ms after the fingers lift: its pan and taps are taken again.
        pinch(viewer.pager, android.view.MotionEvent.ACTION_DOWN, 500, 500);
        pinch(viewer.pager, android.view.MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 500, 700);
        pinch(viewer.pager, android.view.MotionEvent.ACTION_MOVE, 100, 1100);
        pinch(viewer.pager, android.view.MotionEvent.ACTION_POINTER_UP | 1 << 8, 100, 1100);
        pinch(viewer.pager, android.view.MotionEvent.ACTION_UP, 100, 100);
        assertTrue(viewer.scaling);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(viewer.scaling);
        // The phone turns with the viewer open.
        RuntimeEnvironment.setQualifiers("+land");
        viewerScreen.configurationChange(context.getResources().getConfiguration());
        viewer = viewerScreen.get();

        // Back on the list, read again, both files show chosen: the first, ticked off, is left out and Add adds one file.
        Finger.tap(viewer.findViewById(R.id.ic_exit));
        Object shown = chooser.mediaItems;
        chooserScreen.restart();
        shadowOf(chooser).receiveResult(detail, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        chooserScreen.resume();
        DownloadEngineTest.await(() -> chooser.mediaItems != shown);
        assertEquals(2, chooser.selectionManager.getAll().size());
        Finger.tap(DownloadedTabTest.shownAt(rows, 1).findViewById(R.id.img_button));
        Finger.tap(chooser.addButton);
        app.dialog.TransferProgressDialog added = (app.dialog.TransferProgressDialog)
                chooser.getSupportFragmentManager().findFragmentByTag("TransferFilesProgressDialogFragment");
        DownloadEngineTest.await(() -> added.syncCompletedLayout.getVisibility() == View.VISIBLE);
        assertEquals(context.getResources().getQuantityString(R.plurals.transfer_succeed, 1, 1), added.syncResultText.getText().toString());
    }

    /** Each text stands out from the page under it (at least the 4.5:1 contrast of readable text). */
    public static void assertReadable(View page, android.widget.TextView... texts) {
        int under = ((android.graphics.drawable.ColorDrawable) page.getBackground()).getColor();
        for (android.widget.TextView text : texts) {
            assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(text.getCurrentTextColor(), under) >= 4.5);
        }
    }

    /** One touch event of an upright pinch: fingers at (500, y0) and (500, y1), the second only between DOWN and UP. */
    private static void pinch(android.view.View view, int action, float y0, float y1) {
        int count = action == android.view.MotionEvent.ACTION_DOWN || action == android.view.MotionEvent.ACTION_UP ? 1 : 2;
        android.view.MotionEvent.PointerProperties[] ids = new android.view.MotionEvent.PointerProperties[count];
        android.view.MotionEvent.PointerCoords[] at = new android.view.MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new android.view.MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new android.view.MotionEvent.PointerCoords();
            at[i].x = 500;
            at[i].y = i == 0 ? y0 : y1;
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
