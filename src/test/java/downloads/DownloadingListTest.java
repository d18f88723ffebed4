package downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.DownloadingListFragment;
import launcher.Finger;
import app.download2.DownloadTaskManager;
import app.dialog.DeleteDownloadTaskDialog;
import com.drasavik.main.business.download.model.DownloadEntryData;
import com.drasavik.main.business.download.model.DownloadingTaskData;
import com.drasavik.main.ui.activity.MainActivity;
import pdownloader.social.media.saver.video.downloader.R;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 2: the Downloading tab of the main screen lists the queue; a row's status button pauses and
 * resumes its task, edit mode pauses, resumes and deletes the selected tasks, and the queue with
 * its states comes back after a restart; a dropped download is retried from its row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DownloadingListTest {
    private MediaServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = new MediaServer(400_000);
        // About 20 s a download: the rows stay downloading while the screens are worked under load.
        server.chunkDelayMs = 200;
        app.db.DatabaseHelper.instance = null;
        DownloadTaskManager.instance = null;
        app.download2.DownloadedTaskController.instance = null;
    }

    @After
    public void tearDown() {
        server.chunkDelayMs = 0;
        server.stop();
    }

    /** The main screen on its Downloading tab (index 2), as the Downloading tab button shows it. */
    private DownloadingListFragment openDownloadingTab() {
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        MainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Finger.tap(main.getTabActivityDelegate().tabLayout.getTabAt(2).view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return (DownloadingListFragment) main.getCurrentFragment();
    }

    /**
     * The main clock runs slower than the downloads' reports (5 ms a round of at least 20 ms), as on a
     * busy phone: the rows still follow the running downloads.
     */
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        DownloadEngineTest.await(condition, 5);
    }

    private static DownloadingTaskData row(DownloadingListFragment list, int position) {
        return list.adapter.dataList.get(position).taskData;
    }

    /** The row of the task at a data position, laid out as the screen shows it. */
    private static View rowView(DownloadingListFragment list, int position) {
        return DownloadedTabTest.shownAt(list.getView().findViewById(R.id.rv_downloading), list.adapter.dataToAdapterPosition(position));
    }

    /** A finger held on a row till it counts as a long press; then the window lays out what it shows. */
    private static void longPress(View row) {
        Finger.longPress(row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void add(String url, String name) {
        DownloadEntryData entry = new DownloadEntryData();
        entry.url = url;
        entry.fileName = name;
        entry.mimeType = "video/mp4";
        entry.webUrl = "https://example.com/page";
        DownloadTaskManager.getInstance(RuntimeEnvironment.getApplication()).addTasks(Collections.singletonList(entry));
    }

    @Test
    public void pauseResumeEditModeAndRestart() throws Exception {
        DownloadingListFragment list = openDownloadingTab();
        DownloadTaskManager manager = DownloadTaskManager.getInstance(list.requireContext());
        add(server.url("/video.mp4"), "first.mp4");
        await(() -> list.adapter.dataList != null && list.adapter.dataList.size() == 1 && row(list, 0).downloadedSize > 0);
        long first = row(list, 0).id;

        // The row's status button pauses the running task, and the list shows it paused.
        Finger.tap(rowView(list, 0).findViewById(R.id.iv_download_status));
        await(() -> manager.taskRepository.getTask(first).state == 7 && row(list, 0).state == 7);

        // A restart: the queue and the paused state are read back from the database.
        controller.pause().stop().destroy();
        DownloadTaskManager.instance = null;
        DownloadingListFragment again = openDownloadingTab();
        await(() -> again.adapter.dataList != null && again.adapter.dataList.size() == 1);
        assertEquals(7, row(again, 0).state);

        // A downloaded video played with Background Play on: back on the main screen, its player bar shows.
        com.drasavik.main.business.download.model.DownloadedTaskData song = new com.drasavik.main.business.download.model.DownloadedTaskData();
        song.fileName = song.title = "song.mp4";
        song.filePath = player.PlayJobTest.writeVideo("song.mp4", 3600).getAbsolutePath();
        song.mimeType = "video/mp4";
        app.download2.DownloadedTaskController.getInstance(again.requireContext()).database.insert(song);
        controller.pause();
        ActivityController played = Robolectric.buildActivity(com.drasavik.main.ui.activity.video.DownloadTaskVideoPlayerActivity.class,
                new Intent(again.requireContext(), com.drasavik.main.ui.activity.video.DownloadTaskVideoPlayerActivity.class).putExtra("task_id", song.id)).setup();
        app.player.ActivityVideoPlayManager playing = player.PlayJobTest.manager(played);
        player.PlayJobTest.waitFor(() -> playing.playbackController.prepared);
        player.AudioJobTest.menuItem((app.player.FullScreenVideoController) playing.widgetController, model.PlayerAction.BACKGROUND_PLAY);
        ((android.app.Activity) played.get()).finish();
        played.pause().stop().destroy();
        controller.resume();
        View bar = controller.get().videoPlayerBar;
        player.PlayJobTest.waitFor(bar::isShown);

        // Edit mode: a long press selects the row; the row and the edit bar stay on screen above the player bar;
        // the edit bar's start resumes it, pause pauses it.
        DownloadTaskManager restarted = DownloadTaskManager.getInstance(again.requireContext());
        longPress(rowView(again, 0));
        assertTrue(again.editMode);
        DownloadedListTest.onScreen(rowView(again, 0));
        assertTrue(Finger.above(again.getView().findViewById(R.id.fl_start), bar));
        Finger.tap(DownloadedListTest.onScreen(again.getView().findViewById(R.id.fl_start)));
        assertFalse(again.editMode);
        await(() -> restarted.taskRepository.getTask(first).downloadedSize > 0 && row(again, 0).state != 7);

        longPress(rowView(again, 0));
        Finger.tap(DownloadedListTest.onScreen(again.getView().findViewById(R.id.fl_pause)));
        await(() -> restarted.taskRepository.getTask(first).state == 7);

        // Delete asks first; confirmed, the task and its unfinished file go.
        String path = restarted.taskRepository.getTask(first).filePath;
        longPress(rowView(again, 0));
        Finger.tap(again.getView().findViewById(R.id.fl_delete));
        shadowOf(Looper.getMainLooper()).idle();
        DeleteDownloadTaskDialog confirm = (DeleteDownloadTaskDialog) again.getChildFragmentManager()
                .findFragmentByTag("DeleteDownloadingTaskDialogFragment");
        Finger.tap(confirm.requireView().findViewById(R.id.btn_positive));
        await(() -> restarted.taskRepository.getTask(first) == null && again.adapter.dataList.isEmpty());
        assertNull(restarted.taskRepository.getTask(first));
        assertFalse(new java.io.File(path + ".downloading").exists());
        // The player bar's close ends the background playback.
        player.PlayJobTest.finger(bar.findViewById(R.id.iv_close));
        assertNull(app.pager.PlayerHolder.getInstance().player);
    }

    /**
     * Two downloads side by side: each row pauses and resumes its own task; the second's "more" sheet
     * deletes it, the first's plays it online and opens its page.
     */
    @Test
    public void twoDownloadsAreEachControlledFromTheirOwnRow() throws Exception {
        DownloadingListFragment list = openDownloadingTab();
        DownloadTaskManager manager = DownloadTaskManager.getInstance(list.requireContext());
        add(server.url("/video.mp4?a"), "first.mp4");
        add(server.url("/video.mp4?b"), "second.mp4");
        await(() -> list.adapter.dataList != null && list.adapter.dataList.size() == 2
                && row(list, 0).downloadedSize > 0 && row(list, 1).downloadedSize > 0);
        long first = row(list, 0).id;
        long second = row(list, 1).id;
        // While both run, their rows go on showing more bytes.
        long shown = row(list, 0).downloadedSize + row(list, 1).downloadedSize;
        await(() -> row(list, 0).downloadedSize > shown && row(list, 1).downloadedSize > shown
                && manager.taskRepository.getTask(first).state == 4 && manager.taskRepository.getTask(second).state == 4);

        Finger.tap(rowView(list, 1).findViewById(R.id.iv_download_status));
        await(() -> manager.taskRepository.getTask(second).state == 7 && row(list, 1).state == 7);
        assertTrue(manager.taskRepository.getTask(first).state != 7);
        Finger.tap(rowView(list, 1).findViewById(R.id.iv_download_status));
        await(() -> row(list, 1).state != 7 && manager.taskRepository.getTask(second).state != 7);

        // Edit mode's select all picks both rows and its bar counts them; pause then pauses both.
        longPress(rowView(list, 0));
        Finger.tap(list.editModeHelper.views.rightButton);
        await(() -> list.adapter.getSelectedCount() == 2
                && list.getString(R.string.selected_count, "2").contentEquals(list.editModeHelper.views.titleText.getText()));
        Finger.tap(list.getView().findViewById(R.id.fl_pause));
        await(() -> manager.taskRepository.getTask(first).state == 7 && manager.taskRepository.getTask(second).state == 7);
        // The title bar's menu: Resume all resumes both, then Pause all pauses both.
        await(() -> list.titleBar2.menuItems.contains(list.resumeAllItem) && !list.titleBar2.menuItems.contains(list.pauseAllItem));
        Finger.tap(DownloadedListTest.onScreen(list.titleBar2.findViewById(R.id.th_btn_title_more)));
        AlbumsTest.click(list.titleBar2.popupWindow.getContentView(), list.getString(R.string.resume_all));
        await(() -> manager.taskRepository.getTask(first).state != 7 && manager.taskRepository.getTask(second).state != 7
                && list.titleBar2.menuItems.contains(list.pauseAllItem));
        Finger.tap(DownloadedListTest.onScreen(list.titleBar2.findViewById(R.id.th_btn_title_more)));
        AlbumsTest.click(list.titleBar2.popupWindow.getContentView(), list.getString(R.string.pause_all));
        await(() -> manager.taskRepository.getTask(first).state == 7 && manager.taskRepository.getTask(second).state == 7);

        // The second row's sheet: its entries name themselves; delete, confirmed, cancels only its task.
        android.widget.ImageView more = rowView(list, 1).findViewById(R.id.iv_more_btn);
        assertTrue(more.getDrawable() != null && more.getWidth() > 0);
        Finger.tap(more);
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = list.getChildFragmentManager().findFragmentByTag("BottomSheetMoreFragment").requireView();
        assertNotNull(AlbumsTest.withText(sheet.findViewById(R.id.ll_copy_text), list.getString(R.string.copy_link)));
        AlbumsTest.click(sheet, list.getString(R.string.delete));
        Finger.tap(((DeleteDownloadTaskDialog) list.getChildFragmentManager().findFragmentByTag("DeleteDownloadingTaskDialogFragment"))
                .requireView().findViewById(R.id.btn_positive));
        await(() -> manager.taskRepository.getTask(second) == null && list.adapter.dataList.size() == 1);
        assertEquals(first, row(list, 0).id);

        // The first row's sheet plays the video online, and opens the page it came from.
        Finger.tap(rowView(list, 0).findViewById(R.id.iv_more_btn));
        shadowOf(Looper.getMainLooper()).idle();
        View play = list.getChildFragmentManager().findFragmentByTag("BottomSheetMoreFragment").requireView().findViewById(R.id.ll_play_online);
        assertEquals(View.VISIBLE, play.getVisibility());
        Finger.tap(play);
        shadowOf(Looper.getMainLooper()).idle();
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.drasavik.main.ui.activity.PreviewOnlineVideoActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(row(list, 0).url, ((com.welvelix.thvideoplayer.model.UriData) preview.getParcelableExtra("url_data")).uri.toString());
        Finger.tap(rowView(list, 0).findViewById(R.id.iv_more_btn));
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(list.getChildFragmentManager().findFragmentByTag("BottomSheetMoreFragment").requireView().findViewById(R.id.ll_open_website));
        MainActivity main = controller.get();
        await(() -> {
            if (!(main.getCurrentFragment() instanceof app.browser.WebBrowserFragment)) {
                return false;
            }
            app.browser.WebBrowserFragment host = (app.browser.WebBrowserFragment) main.getCurrentFragment();
            androidx.fragment.app.Fragment tab = host.getChildFragmentManager().findFragmentByTag(app.browser.WebBrowserFragment.getTabFragmentTag(host.currentTabId));
            return tab != null && "https://example.com/page".equals(shadowOf(((app.browser.WebBrowserFragment2) tab).webView).getLastLoadedUrl());
        });
    }

    /** The battery banner, tapped by finger, opens Android's battery settings; allowed there, it is gone on coming back. */
    @Test
    public void theBatteryBannerGoesOnceAllowed() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        MainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Finger.tap(main.getTabActivityDelegate().tabLayout.getTabAt(2).view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        DownloadingListFragment list = (DownloadingListFragment) main.getCurrentFragment();
        assertEquals(View.VISIBLE, list.batteryPermissionLayout.getVisibility());

        Finger.tap(list.batteryPermissionLayout);
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        controller.pause().stop();
        shadowOf(main.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(main.getPackageName(), true);
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.batteryPermissionLayout.getVisibility());
    }

    /** A dropped download waits to be retried; the row's retry button goes on from the partial file at once. */
    @Test
    public void aDroppedDownloadIsRetriedFromItsRow() throws Exception {
        DownloadingListFragment list = openDownloadingTab();
        server.chunkDelayMs = 0;
        server.cutsLeft = 1;
        add(server.url("/video.mp4"), "cut.mp4");
        String retryTip = list.getString(R.string.download_fail_tips_retry);
        await(() -> list.adapter.dataList != null && list.adapter.dataList.size() == 1
                && retryTip.equals(((android.widget.TextView) rowView(list, 0).findViewById(R.id.tv_tips)).getText().toString())
                && rowView(list, 0).findViewById(R.id.btn_action).getVisibility() == View.VISIBLE);
        long id = row(list, 0).id;

        Finger.tap(rowView(list, 0).findViewById(R.id.btn_action));
        await(() -> list.adapter.dataList.isEmpty());
        assertTrue(server.lastRangeFrom > 0);
        assertNull(DownloadTaskManager.getInstance(list.requireContext()).taskRepository.getTask(id));
    }

    /** An HLS download, paused and resumed from its row's status button, ends as one file of all its segments; one deleted leaves nothing. */
    @Test
    public void anHlsDownloadIsPausedAndResumedFromItsRow() throws Exception {
        byte[] playlist = ("#EXTM3U\n" + String.join("", Collections.nCopies(4, "#EXTINF:5,\nvideo.mp4\n")) + "#EXT-X-ENDLIST\n").getBytes();
        server.server.createContext("/list.m3u8", exchange -> {
            exchange.sendResponseHeaders(200, playlist.length);
            exchange.getResponseBody().write(playlist);
            exchange.close();
        });
        server.chunkDelayMs = 20;
        DownloadingListFragment list = openDownloadingTab();
        add(server.url("/list.m3u8?a"), "hls.mp4");
        add(server.url("/list.m3u8?b"), "gone.mp4");
        await(() -> list.adapter.dataList != null && list.adapter.dataList.size() == 2
                && row(list, 0).processingProgress > 0 && row(list, 1).processingProgress > 0);
        // The second, deleted from its sheet on its way, leaves no file behind.
        java.io.File gone = new java.io.File(row(list, 1).filePath);
        Finger.tap(rowView(list, 1).findViewById(R.id.iv_more_btn));
        shadowOf(Looper.getMainLooper()).idle();
        AlbumsTest.click(list.getChildFragmentManager().findFragmentByTag("BottomSheetMoreFragment").requireView(), list.getString(R.string.delete));
        Finger.tap(((DeleteDownloadTaskDialog) list.getChildFragmentManager().findFragmentByTag("DeleteDownloadingTaskDialogFragment"))
                .requireView().findViewById(R.id.btn_positive));
        await(() -> list.adapter.dataList.size() == 1);
        long id = row(list, 0).id;
        String path = row(list, 0).filePath;

        Finger.tap(rowView(list, 0).findViewById(R.id.iv_download_status));
        await(() -> row(list, 0).state == 7);
        Finger.tap(rowView(list, 0).findViewById(R.id.iv_download_status));
        await(() -> list.adapter.dataList.isEmpty());
        assertNull(DownloadTaskManager.getInstance(list.requireContext()).taskRepository.getTask(id));
        assertEquals(4 * server.video.length, new java.io.File(path).length());
        assertFalse(gone.exists());
    }
}
