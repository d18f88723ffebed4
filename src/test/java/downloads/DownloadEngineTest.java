package downloads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.DownloadingListFragment;
import app.browser.WebBrowserFragment;
import app.browser.WebBrowserFragment2;
import app.cursor.DownloadCursor;
import app.dao.DownloadedTaskDao;
import app.dialog.DisplayModeDialog;
import app.dialog.MediaSelectDialogFragment;
import app.download4.DownloadSelectAdapter;
import app.download2.DownloadTaskManager;
import app.download2.DownloadTaskRetryController;
import app.download2.DownloadedTaskController;
import app.downloaded.list.DownloadedListFragment;
import app.downloaded.list.DownloadedParentListFragment;
import app.notify.CompleteNotifyRunnable;
import app.settings2.AppPrefs;
import com.drasavik.main.business.download.model.DownloadEntryData;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.business.download.model.DownloadingTaskData;
import com.drasavik.main.business.download.service.DownloadService;
import com.drasavik.main.ui.activity.DownloadResultNotificationHandleEmptyActivity;
import com.drasavik.main.ui.activity.MainActivity;
import launcher.Finger;
import pdownloader.social.media.saver.video.downloader.R;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;

/**
 * Job 1 from the program's start (the manifest's MainApplication and the main screen): a file the
 * page offers is confirmed, queued, fetched by the engine while DownloadService and the Downloading
 * tab show its progress, and announced at the end and dated today on the Downloaded tab; a dead
 * address ends failed. Then the engine's retry and restart rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DownloadEngineTest {
    private MediaServer server;
    private Context context;
    private ServiceController<DownloadService> service;

    @Before
    public void setUp() throws Exception {
        server = new MediaServer(400_000);
        context = RuntimeEnvironment.getApplication();
        // A new test gets a new database; the app's helpers are process singletons.
        app.db.DatabaseHelper.instance = null;
        DownloadTaskManager.instance = null;
        DownloadedTaskController.instance = null;
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        server.chunkDelayMs = 0;
        server.stop();
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        await(condition, 200);
    }

    /** Runs the main looper stepMs of its clock a round until the condition holds. */
    static void await(BooleanSupplier condition, long stepMs) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page loaded in the browser tab (with the resources it loads), its found-videos button counting found. */
    private WebBrowserFragment2 pageLoaded(String page, String found, String... loaded) throws Exception {
        WebBrowserFragment2 tab = browserTab(page);
        shadowOf(tab.webView).pushEntryToHistory(page);
        shadowOf(tab.webView).getWebViewClient().onPageStarted(tab.webView, page, null);
        for (String resource : loaded) {
            shadowOf(tab.webView).getWebViewClient().onLoadResource(tab.webView, resource);
        }
        shadowOf(tab.webView).getWebViewClient().onPageFinished(tab.webView, page);
        await(() -> found.equals(tab.movableFabLayout.detectedVideosCountTv.getText().toString()));
        return tab;
    }

    /** Taps the page's found-videos button and waits for its videos dialog. */
    private static MediaSelectDialogFragment videosDialog(WebBrowserFragment2 tab) throws Exception {
        Finger.tap(tab.movableFabLayout.detectedVideoFab);
        String tag = "ImageAndVideoDownloadSelectDialogFragment";
        await(() -> tab.getChildFragmentManager().findFragmentByTag(tag) != null);
        return (MediaSelectDialogFragment) tab.getChildFragmentManager().findFragmentByTag(tag);
    }

    private DownloadTaskManager manager() {
        return DownloadTaskManager.getInstance(context);
    }

    /** The task of that file name or address. */
    private DownloadingTaskData task(String name) {
        for (DownloadingTaskData data : manager().taskRepository.getAllTasks()) {
            if (name.equals(data.fileName) || name.equals(data.url)) {
                return data;
            }
        }
        return null;
    }

    /** The finished file of that name or address. */
    private DownloadedTaskData downloaded(String name) {
        try (DownloadCursor cursor = DownloadedTaskController.getInstance(context).database.query(new DownloadedTaskDao.QueryParams())) {
            while (cursor.moveToNext()) {
                DownloadedTaskData data = cursor.toTaskData();
                if (name.equals(data.fileName) || name.equals(data.url)) {
                    return data;
                }
            }
        }
        return null;
    }

    private static Notification notification(int id) {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getNotification(id);
    }

    private static String text(Notification n, String key) {
        CharSequence s = n == null ? null : n.extras.getCharSequence(key);
        return s == null ? "" : s.toString();
    }

    /** The page offers the address; the user confirms the save dialog. */
    private static void offerDownload(WebBrowserFragment2 tab, String url) {
        shadowOf(tab.webView).getDownloadListener().onDownloadStart(url, "Mozilla/5.0", null, "video/mp4", -1);
        shadowOf(Looper.getMainLooper()).idle();
        WebBrowserFragment2.SaveImageDialogFragment dialog = (WebBrowserFragment2.SaveImageDialogFragment)
                tab.getChildFragmentManager().findFragmentByTag("SaveImageDialogFragment");
        Finger.tap(((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View rowView(DownloadingListFragment list, long taskId) {
        RecyclerView recycler = list.getView().findViewById(R.id.rv_downloading);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.adapter.dataList.size(); i++) {
            if (list.adapter.dataList.get(i).taskData.id == taskId) {
                return recycler.findViewHolderForAdapterPosition(list.adapter.dataToAdapterPosition(i)).itemView;
            }
        }
        return null;
    }

    /** An RGB picture of that size, as a PNG file's bytes. */
    private static byte[] png(int width, int height) throws java.io.IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
        return png.toByteArray();
    }

    /** A server on 127.0.0.1 giving each PNG at its path. */
    private static HttpServer pictures(java.util.Map<String, byte[]> byPath) throws java.io.IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byPath.forEach((path, png) -> server.createContext(path, exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        }));
        server.start();
        return server;
    }

    /** The main screen started from the launcher opens the page in its browser tab: that tab's page. */
    private WebBrowserFragment2 browserTab(String page) throws InterruptedException {
        AppPrefs.PREFS.putBoolean(context, "has_accept_web_browser_disclaim", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.openBrowserWithUrl(page);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        WebBrowserFragment host = (WebBrowserFragment) main.getCurrentFragment();
        await(() -> host.getChildFragmentManager().findFragmentByTag(WebBrowserFragment.getTabFragmentTag(host.currentTabId)) != null);
        return (WebBrowserFragment2) host.getChildFragmentManager()
                .findFragmentByTag(WebBrowserFragment.getTabFragmentTag(host.currentTabId));
    }

    @Test
    public void offeredFileDownloadsWithProgressAndNotificationsAndADeadAddressFails() throws Exception {
        WebBrowserFragment2 tab = browserTab("https://example.org/");
        MainActivity main = (MainActivity) tab.requireActivity();

        // Slow enough to be seen downloading on a busy machine; sped up once it has been.
        server.chunkDelayMs = 200;
        // A download deleted on its way takes a downloading id the downloaded list never gets.
        manager().deleteTasks(new long[]{add(server.url("/video.mp4"), "deleted.mp4")});
        offerDownload(tab, server.url("/video.mp4"));
        await(() -> task("video.mp4") != null);
        long id = task("video.mp4").id;

        // The manager starts DownloadService, whose notification shows the task's progress.
        Intent[] started = new Intent[1];
        Application app = RuntimeEnvironment.getApplication();
        await(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
                if (DownloadService.class.getName().equals(next.getComponent().getClassName())) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        });
        service = Robolectric.buildService(DownloadService.class, started[0]).create().startCommand(0, 1);
        await(() -> text(notification(1001), Notification.EXTRA_TEXT).contains(" / "));
        assertEquals(task("video.mp4").title, text(notification(1001), Notification.EXTRA_TITLE));

        // A tap on the progress notification: the landing screen hands its start_from on to the
        // main screen as "from" (LandingActivity.get()), which shows the Downloading tab.
        Intent tapped = shadowOf(notification(1001).contentIntent).getSavedIntent();
        main.onNewIntent(new Intent(context, MainActivity.class).putExtra("from", tapped.getStringExtra("start_from")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(main.getCurrentFragment() instanceof DownloadingListFragment);

        // The Downloading tab lists the task with its progress.
        Finger.tap(main.getTabActivityDelegate().tabLayout.getTabAt(2).view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DownloadingListFragment list = (DownloadingListFragment) main.getCurrentFragment();
        await(() -> list.adapter.dataList != null && rowView(list, id) != null
                && ((ProgressBar) rowView(list, id).findViewById(R.id.pb_download_progress)).getProgress() > 0);
        assertTrue(((TextView) rowView(list, id).findViewById(R.id.tv_download_progress)).getText().toString().contains("/"));

        // The end: the file holds every byte, the task moved to the downloaded list, and the
        // result notification tells of it.
        server.chunkDelayMs = 0;
        await(() -> downloaded("video.mp4") != null);
        assertArrayEquals(server.video, Files.readAllBytes(new File(downloaded("video.mp4").filePath).toPath()));
        // The file keeps the address of the page it came from, which the viewers' "open website" opens.
        assertEquals("https://example.org/", downloaded("video.mp4").webUrl);
        await(() -> notification((int) (2000 + id)) != null);
        assertEquals(context.getString(R.string.download_complete), text(notification((int) (2000 + id)), Notification.EXTRA_TITLE));
        // Its tap names the finished file by the downloaded list's id.
        long doneId = downloaded("video.mp4").id;
        Intent open = shadowOf(notification((int) (2000 + id)).contentIntent).getSavedIntent();
        assertEquals(doneId, open.getLongExtra("download_task_id", -1));
        await(() -> list.adapter.dataList.isEmpty());

        // The Downloaded tab, put in List mode by its title bar menu's display mode entry once the
        // in-app completion notice over the bar has gone, dates the file's row by the day it was
        // downloaded: today.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CompleteNotifyRunnable.SHOW_MS + 1000));
        Finger.tap(DownloadedListTest.onScreen(main.getTabActivityDelegate().tabLayout.getTabAt(3).view));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DownloadedParentListFragment parent = (DownloadedParentListFragment) main.getCurrentFragment()
                .getChildFragmentManager().findFragmentByTag("DownloadedParentListFragment");
        Finger.tap(DownloadedListTest.onScreen(parent.titleBar.findViewById(R.id.th_btn_title_more)));
        View entry = AlbumsTest.withText(parent.titleBar.popupWindow.getContentView(), context.getString(R.string.display_mode));
        while (!entry.isClickable()) {
            entry = (View) entry.getParent();
        }
        Finger.tap(DownloadedListTest.onScreen(entry));
        Finger.tap(DownloadedListTest.onScreen(((DisplayModeDialog) parent.getChildFragmentManager()
                .findFragmentByTag("DisplayModeDialogFragment")).normalListButton));
        DownloadedListFragment done = parent.findTaskListFragment();
        await(() -> done.adapter.cursor != null && done.adapter.cursor.getCount() == 1 && done.adapter.getDataItemViewType(0) == 3);
        View dated = done.recyclerView.getLayoutManager().findViewByPosition(done.adapter.dataToAdapterPosition(0));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()),
                ((TextView) DownloadedListTest.onScreen(dated.findViewById(R.id.tv_date))).getText().toString());

        // A dead address ends failed, with the expired-link tip on its row, and is not retried.
        Finger.tap(main.getTabActivityDelegate().tabLayout.getTabAt(1).view);
        shadowOf(Looper.getMainLooper()).idle();
        offerDownload(tab, server.url("/missing.mp4"));
        await(() -> task("missing.mp4") != null && task("missing.mp4").state == 10);
        DownloadingTaskData failed = task("missing.mp4");
        assertEquals(2, failed.errorCode);
        assertEquals(0, DownloadTaskRetryController.getInstance(context).getRetryCount(failed.id));
        Finger.tap(main.getTabActivityDelegate().tabLayout.getTabAt(2).view);
        await(() -> rowView(list, failed.id) != null && context.getString(R.string.download_fail_tips_link_expire)
                .equals(((TextView) rowView(list, failed.id).findViewById(R.id.tv_tips)).getText().toString()));
        assertFalse(main.isFinishing());

        // Sent, the completion tap clears its own notice and opens the finished file.
        DownloadResultNotificationHandleEmptyActivity handler = Robolectric.buildActivity(DownloadResultNotificationHandleEmptyActivity.class, open).create().get();
        await(() -> shadowOf(handler).peekNextStartedActivity() != null);
        Intent opened = shadowOf(handler).getNextStartedActivity();
        assertEquals(doneId, opened.getLongExtra("task_id", opened.getLongExtra("download_task_id", -1)));
        assertEquals(null, notification((int) (2000 + id)));
    }

    private long add(String url, String name) throws InterruptedException {
        DownloadEntryData entry = new DownloadEntryData();
        entry.url = url;
        entry.fileName = name;
        entry.mimeType = "video/mp4";
        entry.webUrl = "https://example.com/page";
        manager().addTasks(Collections.singletonList(entry));
        await(() -> task(name) != null);
        return task(name).id;
    }

    /**
     * Two videos handed over together under one name (the media dialog names an unnamed video by
     * the millisecond) are fetched side by side into a file each.
     */
    @Test
    public void twoVideosAddedTogetherUnderOneNameGetAWholeFileEach() throws Exception {
        MediaServer big = new MediaServer(640_000);
        // Added while the Downloaded tab is shown: the one-time "download complete" tip is kept for another tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Finger.tap(DownloadedListTest.onScreen(main.getTabActivityDelegate().tabLayout.getTabAt(3).view));
        try {
            String name = System.currentTimeMillis() + ".mp4";
            java.util.ArrayList<DownloadEntryData> entries = new java.util.ArrayList<>();
            for (String url : new String[]{server.url("/video.mp4"), big.url("/video.mp4")}) {
                DownloadEntryData entry = new DownloadEntryData();
                entry.url = url;
                entry.fileName = name;
                entry.mimeType = "video/mp4";
                entries.add(entry);
            }
            manager().addTasks(entries);
            java.util.Map<String, String> paths = new java.util.HashMap<>();
            await(() -> {
                try (DownloadCursor cursor = DownloadedTaskController.getInstance(context).database.query(new DownloadedTaskDao.QueryParams())) {
                    while (cursor.moveToNext()) {
                        paths.put(cursor.toTaskData().url, cursor.toTaskData().filePath);
                    }
                }
                return paths.size() == 2;
            });
            assertFalse(paths.get(server.url("/video.mp4")).equals(paths.get(big.url("/video.mp4"))));
            assertArrayEquals(server.video, Files.readAllBytes(new File(paths.get(server.url("/video.mp4"))).toPath()));
            assertArrayEquals(big.video, Files.readAllBytes(new File(paths.get(big.url("/video.mp4"))).toPath()));
            // The main screen hears each completion on a background thread: two seconds for it to act.
            long settled = System.currentTimeMillis() + 2000;
            await(() -> System.currentTimeMillis() > settled);
            assertEquals(View.GONE, main.downloadedTipsView.getVisibility());
            assertFalse(AppPrefs.PREFS.getBoolean(context, "has_downloaded_complete_tips_shown", false));
        } finally {
            big.stop();
        }
    }

    /**
     * A dropped connection is retried after the countdown and goes on from the partial file; a
     * retry that gets nowhere counts, and after five the task stays failed with a notice.
     */
    @Test
    public void droppedDownloadIsRetriedFromItsPartialFileUntilFiveFruitlessRetries() throws Exception {
        DownloadTaskRetryController retry = DownloadTaskRetryController.getInstance(context);
        server.cutsLeft = 1;
        long id = add(server.url("/video.mp4"), "cut.mp4");
        // The countdown starts at 30 ticks (the first one runs at once).
        await(() -> retry.getRetryCount(id) > 0);
        assertEquals(1, manager().taskRepository.getTask(id).errorCode);
        long partial = new File(manager().taskRepository.getTask(id).filePath + ".downloading").length();
        assertTrue(partial > 0 && partial < server.video.length);

        // The countdown is set to its last second; the running timer's next tick resumes the task,
        // which asks for the missing bytes only.
        synchronized (retry.retryCountdowns) {
            retry.retryCountdowns.put(id, 1);
        }
        await(() -> downloaded("cut.mp4") != null);
        assertEquals(partial, server.lastRangeFrom);
        assertArrayEquals(server.video, Files.readAllBytes(new File(downloaded("cut.mp4").filePath).toPath()));

        // With the server answering nothing, each retry fails; the fifth is the last. (A failure
        // before the resume's own events are delivered would lose the retry: any other event
        // cancels a pending retry. The server takes a moment, as a real one does.)
        server.cutsLeft = 1;
        long second = add(server.url("/video.mp4"), "gone.mp4");
        await(() -> retry.getRetryCount(second) > 0);
        server.dropAfterMs = 3000;
        for (int i = 0; i < 5; i++) {
            synchronized (retry.retryCountdowns) {
                retry.retryCountdowns.put(second, 1);
            }
            await(() -> !retry.retryCountdowns.containsKey(second));
            if (i < 4) {
                await(() -> retry.getRetryCount(second) > 0);
            }
        }
        // The id may be one an earlier task's notice already took.
        await(() -> context.getString(R.string.download_failed).equals(text(notification((int) (2000 + second)), Notification.EXTRA_TITLE)));
        // Its tap leads to the Downloading tab (MainActivity.handleLaunchIntent's name for it).
        assertEquals("from_single_download_failed_notification", shadowOf(notification((int) (2000 + second)).contentIntent)
                .getSavedIntent().getStringExtra("start_from"));
        assertEquals(10, manager().taskRepository.getTask(second).state);
        assertEquals(0, retry.getRetryCount(second));
    }

    /**
     * A download cut while the phone has no network waits for it ("waiting for network", no retry),
     * and goes on from its partial file once the network is back.
     */
    @Test
    public void aDownloadCutWhileOfflineGoesOnWhenTheNetworkIsBack() throws Exception {
        android.net.ConnectivityManager connectivity = context.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        server.cutsLeft = 1;
        long id = add(server.url("/video.mp4"), "offline.mp4");
        await(() -> manager().taskRepository.getTask(id).state == 10);
        assertEquals(5, manager().taskRepository.getTask(id).errorCode);
        assertEquals(0, DownloadTaskRetryController.getInstance(context).getRetryCount(id));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        context.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> downloaded("offline.mp4") != null);
        assertTrue(server.lastRangeFrom > 0);
        assertArrayEquals(server.video, Files.readAllBytes(new File(downloaded("offline.mp4").filePath).toPath()));
    }

    /**
     * A download to the SD card, paused when the card is taken out (the location falls back to
     * the phone), fails on its resume with a storage error: its file is moved to the phone's
     * download folder, where the retry fetches it whole.
     */
    @Test
    @Config(shadows = DownloadedSelectTest.CardStorage.class)
    public void aDownloadWhoseSdCardIsRemovedGoesOnInThePhonesFolder() throws Exception {
        File card = DownloadedSelectTest.CardStorage.card = RuntimeEnvironment.getTempDirectory().create("sdcard5").toFile();
        org.robolectric.shadows.ShadowStatFs.registerStats(card, 1000, 800, 800);
        app.util2.StorageUtils.cachedStorages = null;
        app.util2.StorageUtils.sdCardAccessMode = 0;
        app.util2.StorageUtils.sdCardWriteTest = 0;
        AppPrefs.PREFS.putInt(context, 1, "download_location");
        server.chunkDelayMs = 200;
        long id = add(server.url("/video.mp4"), "card.mp4");
        assertTrue(manager().taskRepository.getTask(id).filePath.startsWith(card.getAbsolutePath()));
        await(() -> manager().taskRepository.getTask(id).downloadedSize > 0);
        manager().pauseTask(id);
        await(() -> manager().taskRepository.getTask(id).state == 7 && !manager().downloadManager.isDownloading(id));

        // The card goes: the system says so, and its folder can no longer be made.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, android.net.Uri.fromFile(card)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, AppPrefs.getDownloadLocation(context));
        DownloadedSelectTest.CardStorage.card = null;
        app.util2.StorageUtils.cachedStorages = null;
        try (java.util.stream.Stream<java.nio.file.Path> files = Files.walk(card.toPath())) {
            files.sorted(java.util.Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        }
        assertTrue(card.createNewFile());

        server.chunkDelayMs = 0;
        manager().resumeTask(id, null);
        DownloadTaskRetryController retry = DownloadTaskRetryController.getInstance(context);
        await(() -> retry.getRetryCount(id) > 0);
        assertEquals(7, manager().taskRepository.getTask(id).errorCode);
        String moved = manager().taskRepository.getTask(id).filePath;
        assertTrue(moved, moved.startsWith(app.ads.loader.DownloadDirProvider.getRootDir(0, context).getAbsolutePath()));
        synchronized (retry.retryCountdowns) {
            retry.retryCountdowns.put(id, 1);
        }
        await(() -> downloaded("card.mp4") != null);
        assertEquals(moved, downloaded("card.mp4").filePath);
        assertArrayEquals(server.video, Files.readAllBytes(new File(moved).toPath()));
    }

    /** A task the last run left downloading is read back from the database and finished at the next start. */
    @Test
    public void downloadLeftRunningIsFinishedAfterARestart() throws Exception {
        server.chunkDelayMs = 200;
        long id = add(server.url("/video.mp4"), "restart.mp4");
        await(() -> manager().taskRepository.getTask(id).downloadedSize > 0);
        // The process ends: the downloader drops the task without a word and the app's objects go.
        manager().downloadManager.taskQueue.cancel(id);
        DownloadTaskManager.instance = null;
        server.chunkDelayMs = 0;

        DownloadTaskManager restarted = manager();
        assertEquals(4, restarted.taskRepository.getTask(id).state);
        restarted.restoreTasks();
        await(() -> downloaded("restart.mp4") != null);
        assertTrue(server.lastRangeFrom > 0);
        assertArrayEquals(server.video, Files.readAllBytes(new File(downloaded("restart.mp4").filePath).toPath()));
    }

    /**
     * A video the page loads, on a page with a picture (its og:image), shows that picture on its
     * row of the download dialog, named by the page's title; downloaded, the task and then the
     * finished file keep it, the picture is saved as its cover file, and the file is named by the
     * title. Found again, its row offers View, which opens the Downloaded tab.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = browser.BrowseFromStartTest.PageScript.class)
    public void aFoundVideosPagePictureShowsOnItsDialogRowAndStaysWithTheDownload() throws Exception {
        HttpServer covers = pictures(Collections.singletonMap("/cover.png", png(64, 36)));
        String cover = "http://127.0.0.1:" + covers.getAddress().getPort() + "/cover.png";
        String video = server.url("/video.mp4");
        browser.BrowseFromStartTest.PageScript.videos = "[{\"video_url\":\"" + video + "\"}]";
        browser.BrowseFromStartTest.PageScript.picture = cover;
        try {
            String page = "https://example.org/cat.html";
            // The video loads with the page, before the page's scan reports it.
            WebBrowserFragment2 tab = pageLoaded(page, "1", video);

            MediaSelectDialogFragment dialog = videosDialog(tab);
            await(() -> dialog.mediaRecyclerView.findViewHolderForAdapterPosition(0) != null);
            await(() -> ((DownloadSelectAdapter.SelectViewHolder) dialog.mediaRecyclerView
                    .findViewHolderForAdapterPosition(0)).thumbnailView.getDrawable() != null);
            DownloadSelectAdapter.SelectViewHolder row = (DownloadSelectAdapter.SelectViewHolder)
                    dialog.mediaRecyclerView.findViewHolderForAdapterPosition(0);
            assertEquals(-1, shadowOf(row.thumbnailView.getDrawable()).getCreatedFromResId());
            // The row is named by the page's title, as the finished file is.
            assertEquals("Cats", row.nameView.getText().toString());
            assertEquals(View.GONE, row.viewButton.getVisibility());

            if (!row.checkBox.isChecked()) {
                Finger.tap(row.checkBox);
            }
            assertTrue(row.checkBox.isChecked());
            // Slow enough to be seen downloading on a busy machine; sped up once it has been.
            server.chunkDelayMs = 200;
            Finger.tap(dialog.downloadButton);
            await(() -> task(video) != null);
            DownloadingTaskData added = task(video);
            server.chunkDelayMs = 0;
            assertEquals(cover, added.thumbnailUrl);
            File coverFile = new File(app.ads.loader.DownloadDirProvider.getThumbnailDir(context), added.id + "_" + added.fileName);
            await(() -> downloaded(video) != null);
            assertEquals(cover, downloaded(video).thumbnailUrl);
            assertArrayEquals(png(64, 36), Files.readAllBytes(coverFile.toPath()));
            assertEquals("Cats.mp4", new File(downloaded(video).filePath).getName());

            // The dialog opened again marks the video downloaded; its View shows the Downloaded tab.
            await(() -> tab.getChildFragmentManager().findFragmentByTag("ImageAndVideoDownloadSelectDialogFragment") == null);
            MediaSelectDialogFragment again = videosDialog(tab);
            await(() -> again.mediaRecyclerView.findViewHolderForAdapterPosition(0) != null
                    && ((DownloadSelectAdapter.SelectViewHolder) again.mediaRecyclerView
                    .findViewHolderForAdapterPosition(0)).viewButton.getVisibility() == View.VISIBLE);
            Finger.tap(((DownloadSelectAdapter.SelectViewHolder) again.mediaRecyclerView
                    .findViewHolderForAdapterPosition(0)).viewButton);
            MainActivity main = (MainActivity) tab.requireActivity();
            await(() -> main.getTabActivityDelegate().tabLayout.getSelectedTabPosition() == 3);
            assertEquals(null, tab.getChildFragmentManager().findFragmentByTag("ImageAndVideoDownloadSelectDialogFragment"));
        } finally {
            browser.BrowseFromStartTest.PageScript.videos = "[]";
            browser.BrowseFromStartTest.PageScript.picture = "";
            covers.stop(0);
            // The scan's process-wide stores must not outlive the test.
            app.download2.VideoManager.getInstance().executor.shutdownNow();
            app.download2.VideoManager.instance = null;
            download.VideoResultStore.instance = null;
        }
    }

    /**
     * The cover cache keeps whole files only: a picture cut short gives none and is fetched whole
     * the next time; a picture missing from the assets gives none.
     */
    @Test
    public void aCoverCutShortIsNotCachedAndAMissingAssetCoverGivesNone() throws Exception {
        byte[] png = png(64, 36);
        boolean[] cut = {true};
        HttpServer covers = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        covers.createContext("/cut.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png, 0, cut[0] ? png.length / 2 : png.length);
            exchange.close();
        });
        covers.start();
        try {
            String cover = "http://127.0.0.1:" + covers.getAddress().getPort() + "/cut.png";
            assertEquals(null, app.util.AndroidUtil.downloadFileToCache(cover, null));
            cut[0] = false;
            assertArrayEquals(png, Files.readAllBytes(new File(app.util.AndroidUtil.downloadFileToCache(cover, null)).toPath()));
            assertEquals(null, app.util.AndroidUtil.downloadFileToCache("file:///android_asset/guide/missing.png", null));
        } finally {
            covers.stop(0);
        }
    }

    /**
     * The videos dialog's select-all ticks every row, and the count, the Download button and the
     * storage needed follow; cleared, it unticks them all and nothing is needed; Download then
     * fetches each row ticked.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = browser.BrowseFromStartTest.PageScript.class)
    public void selectAllInTheVideosDialogTicksEveryRowAndDownloadsThemAll() throws Exception {
        MediaServer big = new MediaServer(640_000);
        String small = server.url("/video.mp4");
        String large = big.url("/video.mp4");
        browser.BrowseFromStartTest.PageScript.videos = "[{\"video_url\":\"" + small + "\"},{\"video_url\":\"" + large + "\"}]";
        try {
            String page = "https://example.org/cats.html";
            WebBrowserFragment2 tab = pageLoaded(page, "2");
            MediaSelectDialogFragment dialog = videosDialog(tab);
            await(() -> dialog.groupedAdapter.items.size() == 2 && dialog.mediaRecyclerView.findViewHolderForAdapterPosition(1) != null
                    && !dialog.loadingDialog.isShowing());
            java.util.function.IntPredicate ticked = i -> ((DownloadSelectAdapter.SelectViewHolder)
                    dialog.mediaRecyclerView.findViewHolderForAdapterPosition(i)).checkBox.isChecked();
            java.util.function.LongPredicate needed = bytes -> browser.BrowseFromStartTest.storageNeeded(context, dialog, bytes);

            Finger.tap(dialog.videoSelectBar.selectAllBox);
            await(() -> needed.test(1_040_000));
            assertTrue(ticked.test(0) && ticked.test(1) && dialog.downloadButton.isEnabled());
            assertEquals(dialog.getString(R.string.video_selected_count, 2, 2), dialog.videoSelectBar.countText.getText().toString());
            Finger.tap(dialog.videoSelectBar.selectAllBox);
            await(() -> needed.test(0));
            assertFalse(ticked.test(0) || ticked.test(1) || dialog.downloadButton.isEnabled());
            Finger.tap(dialog.videoSelectBar.selectAllBox);
            await(() -> needed.test(1_040_000));
            Finger.tap(dialog.downloadButton);
            await(() -> downloaded(small) != null && downloaded(large) != null);
            assertArrayEquals(big.video, Files.readAllBytes(new File(downloaded(large).filePath).toPath()));
        } finally {
            browser.BrowseFromStartTest.PageScript.videos = "[]";
            big.stop();
            app.download2.VideoManager.getInstance().executor.shutdownNow();
            app.download2.VideoManager.instance = null;
            download.VideoResultStore.instance = null;
        }
    }

    /**
     * Pictures a page reports reach its image list fetched: sorted by size the larger comes first,
     * by time the one the page reported last; the one ticked is downloaded.
     */
    @Test
    public void aPagesPicturesSortBySizeAndByTheTimeTheyWereFound() throws Exception {
        byte[] small = png(200, 200);
        java.util.Map<String, byte[]> byPath = new java.util.HashMap<>();
        byPath.put("/800.png", png(800, 800));
        byPath.put("/200.png", small);
        HttpServer pictures = pictures(byPath);
        String address = "http://127.0.0.1:" + pictures.getAddress().getPort();
        try {
            String page = "https://example.org/";
            WebBrowserFragment2 tab = browserTab(page);
            await(() -> page.equals(tab.webView.getUrl()));
            video.parse.JsInjector.JsBridge script = (video.parse.JsInjector.JsBridge)
                    shadowOf(tab.webView).getJavascriptInterface(video.parse.JsInjector.BRIDGE_NAME);
            script.onImageList(page, "{\"image_list\":[\"" + address + "/800.png\"]}");
            await(() -> "1".equals(tab.movableFabLayout.detectedImagesTv.getText().toString()));
            Finger.tap(tab.movableFabLayout.detectedImagesFab);
            MediaSelectDialogFragment dialog = (MediaSelectDialogFragment) tab.getChildFragmentManager()
                    .findFragmentByTag("ImageAndVideoDownloadSelectDialogFragment");
            await(() -> dialog.gridAdapter.getItemCount() == 1);
            // The page reports a smaller picture later, while its list is open.
            script.onImageList(page, "{\"image_list\":[\"" + address + "/200.png\"]}");
            await(() -> dialog.gridAdapter.getItemCount() == 2);
            assertEquals(800, dialog.gridAdapter.items.get(0).width);

            app.ui.MediaSelectionItemView bar = dialog.imageSelectBar;
            Finger.tap(bar.spinner.leftLayer);
            assertEquals(context.getString(R.string.sort_newest_first), bar.sortPopup.sortTextOne.getText().toString());
            Finger.tap(bar.sortPopup.viewSortOne);
            assertEquals(0, dialog.sortType);
            assertEquals(200, dialog.gridAdapter.items.get(0).width);
            assertEquals(800, dialog.gridAdapter.items.get(1).width);

            // The one shown first is ticked and downloaded whole; the other stays on the page.
            Finger.tap(((app.download4.DownloadImageAdapter.DownloadImageViewHolder)
                    dialog.mediaRecyclerView.findViewHolderForAdapterPosition(0)).clickView);
            Finger.tap(dialog.downloadButton);
            await(() -> downloaded(address + "/200.png") != null);
            assertEquals(small.length, new File(downloaded(address + "/200.png").filePath).length());
            assertEquals(null, downloaded(address + "/800.png"));
        } finally {
            pictures.stop(0);
            // The page's pictures must not reach the lists of the tests that follow.
            app.download2.ImagePreDownloadController.instance.downloadManager.executor.shutdownNow();
            app.download2.ImagePreDownloadController.instance = null;
        }
    }
}
