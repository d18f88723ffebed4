package browser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drasavik.main.ui.activity.BookmarksActivity;
import com.drasavik.main.ui.activity.ChooseWhatsAppMediaItemsActivity;
import com.drasavik.main.ui.activity.ChooseWhatsAppMediaItemsActivity.MediaItemAdapter.MediaItemViewHolder;
import com.drasavik.main.ui.activity.SettingActivity;
import com.drasavik.main.service.ClearWebBrowserCacheService;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.activity.DetectByShareActivity;
import com.drasavik.main.ui.activity.DownloadFromAppActivity;
import com.drasavik.main.ui.activity.DownloadFromAppTipsActivity;
import com.drasavik.main.ui.activity.LandingActivity;
import com.drasavik.main.ui.activity.MainActivity;
import com.drasavik.main.ui.activity.WebBrowserEditUrlActivity;
import com.drasavik.main.ui.activity.WebBrowserHistoryActivity;
import com.drasavik.main.ui.activity.WebBrowserManageTabActivity;
import com.drasavik.main.ui.activity.WebBrowserNavigationActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.browser.DownloadFromAppFragment;
import androidx.fragment.app.Fragment;

import app.dialog.AppNavigationDialogFragment;
import app.ui.LoginBottomSheet;
import app.dialog.BottomMenuDialogFragment;
import app.dialog.MediaSelectDialogFragment;
import app.dialog.RenameDialog;
import app.cursor.DownloadCursor;
import app.dao.DownloadedTaskDao;
import app.download2.DownloadTaskManager;
import app.download2.DownloadedTaskController;
import app.download2.VideoManager;
import app.browser.WebBrowserFragment;
import app.browser.WebBrowserFragment2;
import app.download4.DownloadSelectAdapter;
import app.download4.WebTabAdapter;
import app.model.MediaRecord;
import app.model.SelectionState;
import app.ads.loader.WebBrowserTabController;
import app.settings2.AppPrefs;
import browserdb.HistoryDatabase;
import data.CursorHolder;
import download.VideoResultStore;
import pdownloader.social.media.saver.video.downloader.R;
import videoinfo.VideoInfoServer;

/**
 * The browser's jobs from the program's start (the manifest's MainApplication): a shared or opened
 * link reaches the main screen, whose WebBrowser tab loads it; the tab's web view client is called
 * as Android's WebView calls it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class BrowseFromStartTest {

    /** Each test starts a fresh app; the app's process-wide stores must not outlive it. */
    @After
    public void dropProcessWideStores() {
        app.db.DatabaseHelper.instance = null;
        app.ads.loader.WebBrowserTabController.sInstance = null;
        app.ads.loader.BookmarkController.instance = null;
        VideoResultStore.instance = null;
        DownloadTaskManager.instance = null;
        DownloadedTaskController.instance = null;
        VideoManager.instance = null;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The main screen as the landing screen starts it for an opened link ("from", "url"). */
    private static MainActivity startMain(String url) {
        return startMain("from_open_link", url);
    }

    private static MainActivity startMain(String from, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("from", from).putExtra("url", url);
        mainController = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle(3);
        return mainController.get();
    }

    private static ActivityController<MainActivity> mainController;

    /** The WebBrowser tab's current page (its tab row is made on a worker thread first). */
    private static WebBrowserFragment2 currentTab(MainActivity activity) throws InterruptedException {
        WebBrowserFragment host = (WebBrowserFragment) activity.getCurrentFragment();
        WebBrowserFragment2 tab = null;
        for (int i = 0; i < 50 && tab == null; i++) {
            Thread.sleep(100);
            idle(1);
            tab = (WebBrowserFragment2) host.getChildFragmentManager()
                    .findFragmentByTag(WebBrowserFragment.getTabFragmentTag(host.currentTabId));
        }
        return tab;
    }

    /**
     * Job 5: a shared text's link goes to the landing screen, which hands it to the main screen; its
     * browser tab loads the page, whose video the video-info server (on loopback, by a setting)
     * finds. An opened link goes the same way; a text without a link is refused.
     */
    @Test
    public void sharedTextWithALinkIsDetectedAndOneWithoutIsRefused() throws Exception {
        HttpServer pages = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] html = "<html><head><title>Cats</title></head><body><video><source src=\"/media/cat-1080p.mp4\"></video></body></html>"
                .getBytes(java.nio.charset.StandardCharsets.UTF_8);
        pages.createContext("/watch", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, html.length);
            exchange.getResponseBody().write(html);
            exchange.close();
        });
        pages.start();
        VideoInfoServer server = new VideoInfoServer();
        System.setProperty("vd.videoinfo.server", server.address());
        String base = "http://127.0.0.1:" + pages.getAddress().getPort();
        String page = base + "/watch";
        try {
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, "Look at this " + page + " now");
            Activity activity = Robolectric.buildActivity(DetectByShareActivity.class, share).setup().get();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(page, next.getStringExtra("detect_url"));
            assertEquals("from_share", next.getStringExtra("start_from"));
            assertTrue(activity.isFinishing());

            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/a"));
            activity = Robolectric.buildActivity(DetectByShareActivity.class, view).setup().get();
            next = shadowOf(activity).getNextStartedActivity();
            assertEquals("https://example.org/a", next.getStringExtra("detect_url"));
            assertEquals("from_open_link", next.getStringExtra("start_from"));

            Intent noLink = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "no link here");
            activity = Robolectric.buildActivity(DetectByShareActivity.class, noLink).setup().get();
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertTrue(activity.isFinishing());

            // the landing screen starts the main screen with the link ("from", "url")
            MainActivity main = startMain("from_share", page);
            WebBrowserFragment2 tab = currentTab(main);
            assertEquals(page, shadowOf(tab.webView).getLastLoadedUrl());
            shadowOf(tab.webView).getWebViewClient().onPageStarted(tab.webView, page, null);
            waitUntil(() -> VideoResultStore.getInstance().countResults(page) == 1);
            assertEquals(base + "/media/cat-1080p.mp4", VideoResultStore.getInstance().getResults(page).get(0).firstUrl());
        } finally {
            System.clearProperty("vd.videoinfo.server");
            server.stop();
            pages.stop(0);
        }

    }

    /** WhatsApp's media provider as its share hands a file on: its name, type and bytes. */
    public static class WhatsAppMediaProvider extends android.content.ContentProvider {
        static File dir;

        @Override public boolean onCreate() { return true; }

        @Override public String getType(Uri uri) {
            return uri.getLastPathSegment().endsWith(".mp4") ? "video/mp4" : "image/jpeg";
        }

        @Override public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{
                    android.provider.OpenableColumns.DISPLAY_NAME, android.provider.OpenableColumns.SIZE});
            File file = new File(dir, uri.getLastPathSegment());
            cursor.addRow(new Object[]{file.getName(), file.length()});
            return cursor;
        }

        @Override public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return android.os.ParcelFileDescriptor.open(new File(dir, uri.getLastPathSegment()), android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public Uri insert(Uri uri, android.content.ContentValues values) { return null; }

        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * A photo and a video shared together from WhatsApp reach the app's share screen, which saves
     * both to the downloads and says so; its OK opens the main screen on the Downloaded tab.
     */
    @Test
    public void whatsAppMediaSharedIntoTheAppAreSaved() throws Exception {
        WhatsAppMediaProvider.dir = Files.createTempDirectory("whatsapp").toFile();
        Files.write(new File(WhatsAppMediaProvider.dir, "IMG-20240105-WA0001.jpg").toPath(), new byte[]{1, 2, 3, 4});
        Files.write(new File(WhatsAppMediaProvider.dir, "VID-20240105-WA0002.mp4").toPath(), new byte[]{5, 6, 7});
        Robolectric.setupContentProvider(WhatsAppMediaProvider.class, "com.whatsapp.provider.media");
        Uri photo = Uri.parse("content://com.whatsapp.provider.media/item/IMG-20240105-WA0001.jpg");
        Uri video = Uri.parse("content://com.whatsapp.provider.media/item/VID-20240105-WA0002.mp4");
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, new java.util.ArrayList<>(java.util.Arrays.asList(photo, video)));
        // the system's share sheet offers the app for the two files
        java.util.List<android.content.pm.ResolveInfo> offered = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(share, 0);
        assertEquals(1, offered.size());
        assertEquals(DetectByShareActivity.class.getName(), offered.get(0).activityInfo.name);

        Activity activity = Robolectric.buildActivity(DetectByShareActivity.class, share).setup().get();
        android.widget.TextView result = activity.findViewById(R.id.tv_sync_result);
        waitUntil(() -> result.isShown());
        assertEquals(activity.getResources().getQuantityString(R.plurals.serveral_files_downloaded, 2, 2, "/storage/emulated/0"),
                result.getText().toString());
        assertEquals(4, new File(downloaded(activity, photo.toString()).filePath).length());
        assertEquals(3, new File(downloaded(activity, video.toString()).filePath).length());

        tap(activity.findViewById(R.id.btn_ok));
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        MainActivity main = startMain(next.getStringExtra("from"), null);
        waitUntil(() -> main.getCurrentFragment() instanceof app.browser.DownloadedTabFragment);
    }

    /**
     * Job 1: an opened page loads in the WebBrowser tab and its address shows; words typed in the
     * address screen are searched with the chosen engine; back and reload reach the web view.
     */
    @Test
    public void pageOpensInTheBrowserTabAndWordsAreSearched() throws Exception {
        MainActivity main = startMain("https://example.org/");
        WebBrowserFragment2 tab = currentTab(main);
        ShadowWebView web = shadowOf(tab.webView);
        assertEquals("https://example.org/", web.getLastLoadedUrl());
        // from here on the web view calls its client for each page it loads
        web.performSuccessfulPageLoadClientCallbacks();

        tap(tab.urlView);
        Intent editIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(WebBrowserEditUrlActivity.class.getName(), editIntent.getComponent().getClassName());
        WebBrowserEditUrlActivity edit = Robolectric.buildActivity(WebBrowserEditUrlActivity.class, editIntent).setup().get();
        // the empty box shows the bookmarks button, not its clear button
        assertFalse(edit.clearButton.isShown());
        assertTrue(edit.bookmarksButton.isShown());
        // the engine is chosen from the popup of the address box's engine icon
        tap(edit.searchEngineIcon);
        assertTrue(edit.searchSuggestions.isShowing());
        tap(edit.searchSuggestions.getContentView().findViewById(R.id.rl_duck));
        assertFalse(edit.searchSuggestions.isShowing());
        assertEquals("DuckDuckGo", AppPrefs.PREFS.getString(main, "search_engine", "Google"));
        // a mistyped address is emptied by the box's clear button; the bar keeps its height as the X shows and hides
        View bar = (View) edit.urlEditText.getParent();
        int barHeight = bar.getHeight();
        edit.urlEditText.setText("funy cts");
        idle(1);
        assertEquals(barHeight, bar.getHeight());
        tap(edit.clearButton);
        assertEquals("", edit.urlEditText.getText().toString());
        idle(1);
        assertEquals(barHeight, bar.getHeight());
        edit.urlEditText.setText("funny cats");
        edit.urlEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(edit.isFinishing());
        shadowOf(main).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idle(1);
        assertEquals("https://duckduckgo.com/?q=funny+cats", web.getLastLoadedUrl());
        assertEquals("https://duckduckgo.com/?q=funny+cats", tab.urlView.getText().toString());
        // Home's search boxes (in its list and the one on top once it scrolls) show the engine chosen
        launcher.Finger.tap(main.getTabActivityDelegate().tabLayout.getTabAt(0).view);
        idle(1);
        app.browser.HomeFragment home = (app.browser.HomeFragment) main.getCurrentFragment();
        // the list is read again off the main thread
        waitUntil(() -> home.recyclerView.findViewHolderForAdapterPosition(0) != null && shadowOf(((app.home.viewholder.SearchEngineViewHolder)
                home.recyclerView.findViewHolderForAdapterPosition(0)).layout.engineIcon.getDrawable()).getCreatedFromResId() == R.drawable.ic_search_engin_duck);
        assertTrue(((app.home.viewholder.SearchEngineViewHolder) home.recyclerView.findViewHolderForAdapterPosition(0)).layout.isShown());
        assertEquals(R.drawable.ic_search_engin_duck, shadowOf(home.searchLayout.engineIcon.getDrawable()).getCreatedFromResId());
        launcher.Finger.tap(main.getTabActivityDelegate().tabLayout.getTabAt(1).view);
        idle(1);

        web.setCanGoBack(true);
        tap(tab.rootView.findViewById(R.id.iv_back));
        assertEquals(1, web.getGoBackInvocations());
        tap(tab.refreshButton);
        assertEquals(1, web.getReloadInvocations());

        // the address screen left with Back goes back a page; on the tab's first page, to Home
        for (int left = 0; left < 2; left++) {
            tap(tab.urlView);
            Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
            WebBrowserEditUrlActivity back = Robolectric.buildActivity(WebBrowserEditUrlActivity.class, asked).setup().get();
            back.onBackPressed();
            shadowOf(main).receiveResult(asked, shadowOf(back).getResultCode(), null);
            idle(1);
            web.setCanGoBack(false);
        }
        assertEquals(2, web.getGoBackInvocations());
        assertTrue(main.getCurrentFragment() instanceof app.browser.HomeFragment);
    }

    /**
     * Job 2: the tabs button of the browser's toolbar opens the tab manager (no interstitial is
     * ready, so it opens straight away) in a phone window, where tabs are added up to six (its bar
     * stays on screen above five and more), the link's tab chosen again and the last added one
     * closed; the tabs and the current one are kept across a restart; with all tabs closed the
     * browser goes back to its address screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void tabsAreManagedFromTheBrowsersTabsButtonAndKept() throws Exception {
        MainActivity main = startMain("https://example.org/");
        WebBrowserFragment host = (WebBrowserFragment) main.getCurrentFragment();
        // the link opened in a tab of its own, the last (made on a worker thread, then shown); the
        // web view keeps the page in its history
        waitUntil(() -> {
            long[] all = WebBrowserTabController.getInstance(main).getAllTabIds();
            return all.length > 0 && all[all.length - 1] == host.currentTabId;
        });
        long opened = currentTab(main).tabId;
        WebView page = currentTab(main).webView;
        shadowOf(page).pushEntryToHistory("https://example.org/");
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "Example Domain");
        long[] tabs = WebBrowserTabController.getInstance(main).getAllTabIds();
        waitUntil(() -> "Example Domain".equals(WebBrowserTabController.getInstance(main).tabTable.getTab(opened).title));
        shadowOf(page).getWebChromeClient().onReceivedIcon(page, android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888));
        waitUntil(() -> WebBrowserTabController.getInstance(main).getFavIconPath(opened) != null);

        // the tab manager lists the tabs by their pages' titles; its bar's menu adds tabs up to
        // six, their list scrolling below the bar
        for (int count = tabs.length; count < 6; count++) {
            WebBrowserManageTabActivity adding = openTabManager(main, count);
            assertEquals("Example Domain", row(adding, opened).titleView.getText().toString());
            launcher.Finger.tap(adding.titleBar.findViewById(R.id.th_btn_title_more));
            clickText(adding.titleBar.popupWindow.getContentView(), adding.getString(R.string.add_new_tab));
            returnTo(main, adding);
        }
        long added = host.currentTabId;
        assertTrue(added > opened);
        assertEquals(added, currentTab(main).tabId);

        WebBrowserManageTabActivity manager = openTabManager(main, 6);
        // the page's tab shows the icon the page gave
        WebBrowserManageTabActivity listing = manager;
        waitUntil(() -> row(listing, opened).favIcon.getDrawable() != null
                && shadowOf(row(listing, opened).favIcon.getDrawable()).getCreatedFromResId() != R.drawable.ic_vector_web_browser_default_tab_fav_icon);
        launcher.Finger.tap(row(manager, opened).itemView);
        returnTo(main, manager);
        assertEquals(opened, host.currentTabId);
        // the shown tab's badge counts the six tabs
        WebBrowserFragment2 first = currentTab(main);
        waitUntil(() -> "6".equals(first.tabCountView.getText().toString()));

        manager = openTabManager(main, 6);
        launcher.Finger.tap(row(manager, added).closeButton);
        WebBrowserManageTabActivity closing = manager;
        waitUntil(() -> closing.tabAdapter.getItemCount() == 5);
        launcher.Finger.tap(manager.titleBar.backButton);
        returnTo(main, manager);
        assertNull(host.getChildFragmentManager().findFragmentByTag(WebBrowserFragment.getTabFragmentTag(added)));
        long[] kept = WebBrowserTabController.getInstance(main).getAllTabIds();

        // a restart: the app's stores are made again from what was saved
        mainController.pause().stop().destroy();
        idle(1);
        dropProcessWideStores();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(3);
        launcher.Finger.tap(restarted.getTabActivityDelegate().tabLayout.getTabAt(1).view);
        idle(1);
        WebBrowserFragment2 tab = currentTab(restarted);
        assertEquals(opened, tab.tabId);
        waitUntil(() -> "https://example.org/".equals(tab.webView.getUrl()));
        assertArrayEquals(kept, WebBrowserTabController.getInstance(restarted).getAllTabIds());

        // all tabs closed, confirmed: the browser goes back to its address screen; a downloaded
        // video's cover (where downloads keep theirs) stays
        File cover = new File(app.ads.loader.DownloadDirProvider.getThumbnailDir(restarted), "1_video.mp4");
        cover.getParentFile().mkdirs();
        Files.write(cover.toPath(), new byte[]{1});
        manager = openTabManager(restarted, 5);
        launcher.Finger.tap(manager.titleBar.findViewById(R.id.th_btn_title_more));
        clickText(manager.titleBar.popupWindow.getContentView(), manager.getString(R.string.close_all_tabs));
        idle(1);
        tap(((WebBrowserManageTabActivity.CloseAllTabsDialogFragment) manager.getSupportFragmentManager()
                .findFragmentByTag("CloseAllTabsDialogFragment")).requireView().findViewById(R.id.btn_positive));
        WebBrowserManageTabActivity closingAll = manager;
        waitUntil(() -> closingAll.tabAdapter.getItemCount() == 0);
        // with no tab left, the manager says so below its bar
        idle(1);
        View noTabs = manager.findViewById(R.id.empty_view);
        java.util.ArrayList<View> words = new java.util.ArrayList<>();
        noTabs.findViewsWithText(words, manager.getString(R.string.no_content), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(View.VISIBLE, noTabs.getVisibility());
        assertTrue(!words.isEmpty() && launcher.Finger.above(manager.titleBar, words.get(0)));
        tap(manager.titleBar.backButton);
        waitUntil(manager::isFinishing);
        shadowOf(restarted).receiveResult(lastManagerIntent, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> next[0] != null || (next[0] = shadowOf(restarted).getNextStartedActivityForResult()) != null);
        assertEquals(WebBrowserEditUrlActivity.class.getName(), next[0].intent.getComponent().getClassName());
        assertEquals(0, WebBrowserTabController.getInstance(restarted).getAllTabIds().length);
        assertTrue(cover.exists());
    }

    /**
     * All tabs closed from Home's tab count: the browser tab then asks for an address, and Back
     * there goes to Home, leaving no empty browser tab.
     */
    @Test
    public void tabsClosedFromHomeLeaveNoEmptyBrowserTab() throws Exception {
        MainActivity main = startMain("https://example.org/");
        currentTab(main);
        launcher.Finger.tap(main.getTabActivityDelegate().tabLayout.getTabAt(0).view);
        app.browser.HomeFragment home = (app.browser.HomeFragment) main.getCurrentFragment();
        waitUntil(() -> home.tabCountLayout.isShown());
        tap(home.tabCountLayout);
        Intent asked = nextStartedForResult(main, WebBrowserManageTabActivity.class);
        WebBrowserManageTabActivity manager = Robolectric.buildActivity(WebBrowserManageTabActivity.class, asked).setup().get();
        waitUntil(() -> manager.tabAdapter.getItemCount() == 1);
        launcher.Finger.tap(manager.titleBar.findViewById(R.id.th_btn_title_more));
        clickText(manager.titleBar.popupWindow.getContentView(), manager.getString(R.string.close_all_tabs));
        tap(manager.getSupportFragmentManager().findFragmentByTag("CloseAllTabsDialogFragment").requireView().findViewById(R.id.btn_positive));
        waitUntil(() -> manager.tabAdapter.getItemCount() == 0);
        tap(manager.titleBar.backButton);
        shadowOf(main).receiveResult(asked, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());

        launcher.Finger.tap(main.getTabActivityDelegate().tabLayout.getTabAt(1).view);
        Intent address = nextStartedForResult(main, WebBrowserEditUrlActivity.class);
        WebBrowserEditUrlActivity edit = Robolectric.buildActivity(WebBrowserEditUrlActivity.class, address).setup().get();
        tap(edit.findViewById(R.id.iv_back));
        shadowOf(main).receiveResult(address, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitUntil(() -> main.getCurrentFragment() instanceof app.browser.HomeFragment);
    }

    /** The tab manager, as the current tab's tabs button opens it, with its tabs listed. */
    private static WebBrowserManageTabActivity openTabManager(MainActivity main, int tabs) throws Exception {
        tap(currentTab(main).tabCountView);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> started[0] != null || (started[0] = shadowOf(main).getNextStartedActivityForResult()) != null);
        assertEquals(WebBrowserManageTabActivity.class.getName(), started[0].intent.getComponent().getClassName());
        WebBrowserManageTabActivity manager = Robolectric.buildActivity(WebBrowserManageTabActivity.class, started[0].intent).setup().get();
        waitUntil(() -> manager.tabAdapter.getItemCount() == tabs);
        lastManagerIntent = started[0].intent;
        return manager;
    }

    private static Intent lastManagerIntent;

    /** The tab manager's row of a tab (a row is a tab group, holding the tab's page), scrolled into the window. */
    private static WebTabAdapter.TabViewHolder row(WebBrowserManageTabActivity manager, long tabId) {
        for (int i = 0; i < manager.tabAdapter.getItemCount(); i++) {
            if (((MediaRecord) ((SelectionState) manager.tabAdapter.tabs.get(i)).selectedItems.get(0)).id == tabId) {
                manager.recyclerView.scrollToPosition(i);
                idle(1);
                return (WebTabAdapter.TabViewHolder) manager.recyclerView.findViewHolderForAdapterPosition(i);
            }
        }
        throw new AssertionError("no row for tab " + tabId);
    }

    /** The tab manager has finished: its result goes back to the browser. */
    private static void returnTo(MainActivity main, Activity finished) throws Exception {
        waitUntil(finished::isFinishing);
        shadowOf(main).receiveResult(lastManagerIntent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle(1);
        currentTab(main);
    }

    private static void clickText(android.view.View root, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        assertFalse(found.isEmpty());
        android.view.View view = found.get(0);
        while (!view.hasOnClickListeners()) {
            view = (android.view.View) view.getParent();
        }
        launcher.Finger.tap(view);
    }

    /**
     * Job 3: pages the tab loads are recorded in the history, which Home's History lists; the
     * address screen shows them below the current page and suggests one from the words typed. Each
     * list shows its rows together on one screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void visitedPagesAreRecordedListedAndSuggested() throws Exception {
        MainActivity main = startMain("https://example.org/");
        WebBrowserFragment2 tab = currentTab(main);
        // the page hands the tab its icon before the site's first visit is recorded; the site's
        // rows show it
        shadowOf(tab.webView).getWebChromeClient().onReceivedIcon(tab.webView,
                android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888));
        waitUntil(() -> app.ads.loader.FavIconStore.getTempFavIconFile(main, "example.org").exists());
        shadowOf(tab.webView).performSuccessfulPageLoadClientCallbacks();
        tab.navigateUrl("https://example.org/cats.html");
        waitUntil(() -> new HistoryDatabase(main).queryAll().getCount() == 1);
        tab.navigateUrl("https://example.org/dogs.html");
        waitUntil(() -> new HistoryDatabase(main).queryAll().getCount() == 2);

        tap(tab.urlView);
        Intent editIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        WebBrowserEditUrlActivity edit = Robolectric.buildActivity(WebBrowserEditUrlActivity.class, editIntent).setup().get();
        // the current page, the history header and the two visits all show
        waitUntil(() -> edit.historyAdapter.getItemCount() >= 4 && edit.historyRecyclerView.getChildCount() == edit.historyAdapter.getItemCount());
        waitUntil(() -> siteIcons(edit.historyRecyclerView) == 3);
        // the current page's row copies its address, and puts it in the box for editing
        launcher.Finger.tap(edit.historyRecyclerView.findViewById(R.id.btn_copy));
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/dogs.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        launcher.Finger.tap(edit.historyRecyclerView.findViewById(R.id.btn_update));
        assertEquals("https://example.org/dogs.html", edit.urlEditText.getText().toString());
        // that text's one match is listed before the next text is typed (lookups run on the shared pool)
        waitUntil(() -> edit.historyAdapter.historyCursor != null && edit.historyAdapter.historyCursor.getCount() == 1);
        edit.urlEditText.setText("cats");
        waitUntil(() -> {
            CursorHolder suggestions = edit.historyAdapter.historyCursor;
            return suggestions != null && suggestions.getCount() == 1 && suggestions.moveToPosition(0)
                    && "https://example.org/cats.html".equals(suggestions.cursor.getString(suggestions.cursor.getColumnIndexOrThrow("url")));
        });

        // back on Home, its recently viewed pages take in the visits
        launcher.Finger.tap(main.getTabActivityDelegate().tabLayout.getTabAt(0).view);
        idle(1);
        app.browser.HomeFragment home = (app.browser.HomeFragment) main.getCurrentFragment();
        waitUntil(() -> recentPages(home).contains("https://example.org/dogs.html"));
        clickText(main.getCurrentFragment().requireView(), main.getString(R.string.history));
        Intent historyIntent = nextStartedForResult(main, WebBrowserHistoryActivity.class);
        WebBrowserHistoryActivity history = Robolectric.buildActivity(WebBrowserHistoryActivity.class, historyIntent).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = history.findViewById(R.id.rv_history);
        waitUntil(() -> rows.getChildCount() >= 2);
        waitUntil(() -> siteIcons(rows) == 2);
        // a visit deleted on the history screen leaves Home's list once back
        View dogsRow = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            android.widget.TextView url = rows.getChildAt(i).findViewById(R.id.tv_url);
            if (url != null && "https://example.org/dogs.html".equals(url.getText().toString())) {
                dogsRow = rows.getChildAt(i);
            }
        }
        launcher.Finger.tap(dogsRow.findViewById(R.id.btn_delete));
        waitUntil(() -> history.historyAdapter.getDataItemCount() == 1);
        launcher.Finger.tap(((com.welvelix.common.ui.view.TitleBar) history.findViewById(R.id.title_bar)).backButton);
        waitUntil(history::isFinishing);
        shadowOf(main).receiveResult(historyIntent, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
        waitUntil(() -> !recentPages(home).contains("https://example.org/dogs.html")
                && recentPages(home).contains("https://example.org/cats.html"));
    }

    /** The rows of a list that show the site's icon the page gave (not the placeholder). */
    private static int siteIcons(android.view.ViewGroup list) {
        int shown = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.ImageView icon = list.getChildAt(i).findViewById(R.id.iv_fav_icon);
            if (icon != null && icon.getDrawable() != null
                    && shadowOf(icon.getDrawable()).getCreatedFromResId() != R.drawable.ic_vector_default_web_icon) {
                shown++;
            }
        }
        return shown;
    }

    /** The pages Home lists as recently viewed. */
    private static java.util.List<String> recentPages(app.browser.HomeFragment home) {
        java.util.List<String> urls = new java.util.ArrayList<>();
        if (home.adapter != null && home.adapter.items != null) {
            for (Object item : home.adapter.items) {
                if (item instanceof app.listmodel.ExpandableItem) {
                    for (Object page : ((app.listmodel.ExpandableItem) item).entries) {
                        urls.add(((app.recent.RecentlyAdapter.RecentViewData) page).coverUrl);
                    }
                }
            }
        }
        return urls;
    }

    /**
     * Job 3 (bookmarks): two pages are bookmarked with the browser's star, one is renamed in the
     * bookmark list; each opens its own address, from the address screen's bookmarks and from Home's
     * Bookmarks; a deleted bookmark leaves the list at once; pressed again on a bookmarked page, the
     * star asks, and deletes the bookmark.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void bookmarksAreRenamedOpenedAndDeleted() throws Exception {
        String home = "https://example.org/";
        String cats = "https://example.org/cats.html";
        MainActivity main = startMain(home);
        WebBrowserFragment2 tab = currentTab(main);
        for (String page : new String[]{home, cats}) {
            shadowOf(tab.webView).pushEntryToHistory(page);
            tap(tab.bookmarkButton);
            waitUntil(() -> tab.cacheManager.bookmarkDb.findByUrl(page) != null);
        }

        // the address screen's bookmarks button lists both; the cats page is renamed, then opened
        tap(tab.urlView);
        Intent editIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        WebBrowserEditUrlActivity edit = Robolectric.buildActivity(WebBrowserEditUrlActivity.class, editIntent).setup().get();
        // no visit is recorded yet: the address screen says so inside the window
        waitUntil(() -> edit.noHistoryView.isShown());
        int[] at = new int[2];
        edit.noHistoryView.getLocationInWindow(at);
        assertTrue(at[1] + edit.noHistoryView.getHeight() <= 1920);
        launcher.Finger.tap(edit.bookmarksButton);
        Intent listIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        BookmarksActivity bookmarks = Robolectric.buildActivity(BookmarksActivity.class, listIntent).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = bookmarks.findViewById(R.id.rv_bookmarks);
        waitUntil(() -> rows.getChildCount() == 2);
        tap(bookmarks.titleBar.findViewById(R.id.ib_right_button));
        // the edit bar follows the choice: none chosen hides it, all chosen hide its rename
        tap(bookmarkRow(bookmarks, home));
        tap(bookmarkRow(bookmarks, home));
        assertFalse(bookmarks.bottomBar.isShown());
        tap(bookmarks.editModeController.views.rightButton);
        waitUntil(() -> shadowOf(bookmarks.editModeController.views.rightButton.getDrawable()).getCreatedFromResId() == R.drawable.ic_vector_select_h);
        assertTrue(bookmarks.bottomBar.isShown());
        assertFalse(bookmarks.editButton.isShown());
        tap(bookmarkRow(bookmarks, home));
        tap(player.BookmarkJobTest.shown(bookmarks.editButton));
        waitUntil(() -> bookmarks.getSupportFragmentManager().findFragmentByTag("BookmarkEditFragment") != null);
        app.browser.BookmarkEditFragment editor = (app.browser.BookmarkEditFragment)
                bookmarks.getSupportFragmentManager().findFragmentByTag("BookmarkEditFragment");
        idle(1);
        assertTrue(launcher.Finger.above(editor.titleBar, editor.nameEdit));
        // each field's clear X sits beside it
        assertTrue(launcher.Finger.beside(editor.nameEdit, editor.requireView().findViewById(R.id.img_clear_name)));
        assertTrue(launcher.Finger.beside(editor.urlEdit, editor.requireView().findViewById(R.id.img_clear_url)));
        tap(player.BookmarkJobTest.shown(editor.requireView().findViewById(R.id.img_clear_name)));
        assertEquals("", editor.nameEdit.getText().toString());
        // the cleared field, and the other, say what they hold
        assertEquals(main.getString(R.string.name) + "|" + main.getString(R.string.url), editor.nameEdit.getHint() + "|" + editor.urlEdit.getHint());
        editor.nameEdit.setText("My cats");
        tap(editor.titleBar.findViewById(R.id.ib_right_button));
        waitUntil(() -> bookmarks.adapter.items.stream().anyMatch(b -> "My cats".equals(b.title)));
        tap(bookmarkRow(bookmarks, cats));
        assertTrue(bookmarks.isFinishing());
        shadowOf(edit).receiveResult(listIntent, shadowOf(bookmarks).getResultCode(), shadowOf(bookmarks).getResultIntent());
        assertTrue(edit.isFinishing());
        shadowOf(main).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitUntil(() -> cats.equals(loadedPage(main)));

        // Home's Bookmarks: the renamed one is deleted and leaves the list, the other opens
        launcher.Finger.tap(main.getTabActivityDelegate().tabLayout.getTabAt(0).view);
        idle(1);
        clickText(main.getCurrentFragment().requireView(), main.getString(R.string.bookmarks));
        Intent fromHome = nextStartedForResult(main, BookmarksActivity.class);
        BookmarksActivity list = Robolectric.buildActivity(BookmarksActivity.class, fromHome).setup().get();
        waitUntil(() -> list.adapter.items.size() == 2);
        deleteBookmark(list, cats);
        waitUntil(() -> list.adapter.items.size() == 1);
        assertEquals(home, list.adapter.items.get(0).url);
        tap(bookmarkRow(list, home));
        shadowOf(main).receiveResult(fromHome, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        waitUntil(() -> home.equals(loadedPage(main)));
        WebBrowserFragment2 opened = currentTab(main);

        shadowOf(opened.webView).pushEntryToHistory(home);
        tap(opened.bookmarkButton);
        idle(1);
        WebBrowserFragment2.DeleteBookmarkDialogFragment confirm = (WebBrowserFragment2.DeleteBookmarkDialogFragment)
                opened.getChildFragmentManager().findFragmentByTag("DeleteCurrentBookmarkConfirmDialogFragment");
        tap(((androidx.appcompat.app.AlertDialog) confirm.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> opened.cacheManager.bookmarkDb.findByUrl(home) == null);

        // starred again, then deleted in the bookmark list the address screen opens: back on the
        // page, its star is empty again
        tap(opened.bookmarkButton);
        waitUntil(() -> opened.cacheManager.bookmarkDb.findByUrl(home) != null);
        tap(opened.urlView);
        Intent again = shadowOf(main).getNextStartedActivityForResult().intent;
        mainController.pause();
        WebBrowserEditUrlActivity address = Robolectric.buildActivity(WebBrowserEditUrlActivity.class, again).setup().get();
        launcher.Finger.tap(address.bookmarksButton);
        BookmarksActivity marks = Robolectric.buildActivity(BookmarksActivity.class,
                shadowOf(address).getNextStartedActivityForResult().intent).setup().get();
        waitUntil(() -> marks.adapter.items.size() == 1);
        deleteBookmark(marks, home);
        waitUntil(() -> marks.adapter.items.isEmpty());
        mainController.resume();
        waitUntil(() -> shadowOf(opened.bookmarkButton.getDrawable()).getCreatedFromResId() == R.drawable.ic_vector_star_outline);
    }

    /** The address the browser tab's current page last loaded. */
    private static String loadedPage(MainActivity main) {
        if (!(main.getCurrentFragment() instanceof WebBrowserFragment)) {
            return null;
        }
        WebBrowserFragment host = (WebBrowserFragment) main.getCurrentFragment();
        Fragment tab = host.getChildFragmentManager().findFragmentByTag(WebBrowserFragment.getTabFragmentTag(host.currentTabId));
        return tab == null ? null : shadowOf(((WebBrowserFragment2) tab).webView).getLastLoadedUrl();
    }

    /** The bookmark list's row of a bookmark, as the list shows it. */
    /** In the list's edit mode, the page's row is chosen, deleted and the delete confirmed. */
    private static void deleteBookmark(BookmarksActivity bookmarks, String url) throws InterruptedException {
        tap(bookmarks.titleBar.findViewById(R.id.ib_right_button));
        tap(bookmarkRow(bookmarks, url));
        tap(player.BookmarkJobTest.shown(bookmarks.findViewById(R.id.img_delete)));
        idle(1);
        tap(((Fragment) bookmarks.getSupportFragmentManager().findFragmentByTag("DeleteDownloadingTaskDialogFragment"))
                .requireView().findViewById(R.id.btn_positive));
    }

    private static android.view.View bookmarkRow(BookmarksActivity bookmarks, String url) throws InterruptedException {
        idle(1);
        android.view.View[] row = new android.view.View[1];
        waitUntil(() -> {
            androidx.recyclerview.widget.RecyclerView rows = bookmarks.findViewById(R.id.rv_bookmarks);
            for (int i = 0; i < rows.getChildCount(); i++) {
                android.view.View child = rows.getChildAt(i);
                if (url.equals(((android.widget.TextView) child.findViewById(R.id.tv_url)).getText().toString())) {
                    row[0] = child;
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** The next screen the activity started for a result, of the given class. */
    private static Intent nextStartedForResult(Activity activity, Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            for (ShadowActivity.IntentForResult next; found[0] == null && (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
                if (screen.getName().equals(next.intent.getComponent().getClassName())) {
                    found[0] = next.intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Job 8: the settings' clear-cookies entry, confirmed, drops the cookies and the browsing cache. */
    @Test
    public void clearCookiesFromTheSettingsEmptiesCookiesAndCache() throws Exception {
        CookieManager.getInstance().setCookie("https://example.org/", "session=1");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        launcher.Finger.tap(vault.SettingsTest.rowOf(settings, R.string.setting_clear_cookies));
        idle(1);
        SettingActivity.ClearCookiesDialogFragment dialog = (SettingActivity.ClearCookiesDialogFragment)
                settings.getSupportFragmentManager().findFragmentByTag("ClearBrowserBottomDialogFragment");
        launcher.Finger.tap(dialog.requireView().findViewById(R.id.btn_positive));
        // the clearing runs on a worker: the cookies go, then the cache service is started
        Intent[] service = new Intent[1];
        waitUntil(() -> {
            for (Intent next; service[0] == null && (next = shadowOf(settings).getNextStartedService()) != null; ) {
                if (ClearWebBrowserCacheService.class.getName().equals(next.getComponent().getClassName())) {
                    service[0] = next;
                }
            }
            return service[0] != null;
        });
        assertNull(CookieManager.getInstance().getCookie("https://example.org/"));
        assertTrue(service[0].getBooleanExtra("clear_all", false));
    }

    /**
     * A long press on a link opens the link menu, on an image the image menu; elsewhere the press
     * is left to the page.
     */
    @Test
    public void longPressOpensThePageMenuOfALinkOrAnImage() throws Exception {
        MainActivity main = startMain("https://example.org/");
        WebBrowserFragment2 tab = currentTab(main);
        ShadowWebView web = shadowOf(tab.webView);
        // a long press as the web view hands it on to its long-click listener
        android.view.View.OnLongClickListener longPress = web.getOnLongClickListener();

        web.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://example.org/next"));
        assertTrue(longPress.onLongClick(tab.webView));
        idle(1);
        BottomMenuDialogFragment menu = (BottomMenuDialogFragment) tab.getChildFragmentManager()
                .findFragmentByTag("MenuBottomSheetDialogFragment");
        assertEquals("https://example.org/next", menu.contentUrl);
        assertEquals(3, menu.adapter.getItemCount());
        // the link's menu opens the link in a tab of its own
        long before = tab.tabId;
        clickText(menu.requireView(), main.getString(R.string.open_in_new_tab));
        waitUntil(() -> "https://example.org/next".equals(loadedPage(main)));
        assertTrue(((WebBrowserFragment) main.getCurrentFragment()).currentTabId > before);

        web.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "https://example.org/cat.jpg"));
        assertTrue(longPress.onLongClick(tab.webView));
        idle(1);
        menu = (BottomMenuDialogFragment) tab.getChildFragmentManager().findFragmentByTag("MenuBottomSheetDialogFragment");
        assertEquals("https://example.org/cat.jpg", menu.imageUrl);
        assertEquals(2, menu.adapter.getItemCount());
        menu.dismissAllowingStateLoss();
        idle(1);
        // a served picture's "download image" asks as a page's download does, the disclaimer first
        HttpServer pictures = serveVideo("/cat.jpg", new byte[30_000]);
        String catUrl = "http://127.0.0.1:" + pictures.getAddress().getPort() + "/cat.jpg";
        try {
            web.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, catUrl));
            assertTrue(longPress.onLongClick(tab.webView));
            idle(1);
            menu = (BottomMenuDialogFragment) tab.getChildFragmentManager().findFragmentByTag("MenuBottomSheetDialogFragment");
            clickText(menu.requireView(), main.getString(R.string.download_image));
            idle(1);
            WebBrowserFragment2.SaveImageDialogFragment save = (WebBrowserFragment2.SaveImageDialogFragment)
                    tab.getChildFragmentManager().findFragmentByTag("SaveImageDialogFragment");
            tap(((androidx.appcompat.app.AlertDialog) save.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
            idle(1);
            assertEquals(null, downloaded(main, catUrl));
            tap(tab.getChildFragmentManager().findFragmentByTag("DownloadDisclaimerDialogFragment").requireView().findViewById(R.id.btn_positive));
            waitUntil(() -> downloaded(main, catUrl) != null);
            assertEquals(30_000, new File(downloaded(main, catUrl).filePath).length());
        } finally {
            pictures.stop(0);
        }

        web.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.EDIT_TEXT_TYPE, "typed"));
        assertFalse(longPress.onLongClick(tab.webView));
        idle(1);
        assertNull(tab.getChildFragmentManager().findFragmentByTag("MenuBottomSheetDialogFragment"));
    }

    /** The banner below a loaded page takes the page's background colour, white when unreadable. */
    @Test
    public void bannerTakesThePagesBackgroundColour() throws Exception {
        MainActivity main = startMain("https://example.org/");
        WebBrowserFragment2 tab = currentTab(main);
        ShadowWebView web = shadowOf(tab.webView);
        web.performSuccessfulPageLoadClientCallbacks();
        tab.navigateUrl("https://example.org/dark.html");
        idle(1);
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("\"rgb(255, 128, 0)\"");
        idle(1);
        assertEquals(0xffff8000, ((ColorDrawable) tab.adsContainer.getBackground()).getColor());
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("\"rgba(0,0,0,0)\"");
        idle(1);
        assertEquals(0xffffffff, ((ColorDrawable) tab.adsContainer.getBackground()).getColor());
    }

    /** A page's video goes full screen (the web view hands its video to the tab's chrome client); the back button brings the page back. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPagesVideoGoesFullScreenAndBack() throws Exception {
        MainActivity main = startMain("https://example.org/");
        WebBrowserFragment2 tab = currentTab(main);
        ShadowWebView web = shadowOf(tab.webView);
        web.performSuccessfulPageLoadClientCallbacks();
        View video = new View(main);
        boolean[] hidden = {false};
        web.getWebChromeClient().onShowCustomView(video, () -> hidden[0] = true);
        idle(1);
        assertTrue(player.PlayJobTest.inWindow(video));
        player.PlayJobTest.finger(main.getWindow().getDecorView().findViewById(R.id.ib_back));
        assertTrue(hidden[0]);
        assertFalse(video.isAttachedToWindow());
    }

    /** A video file served on loopback, where the video manager checks its type and size. */
    static HttpServer serveVideo(String path, byte[] clip) throws java.io.IOException {
        HttpServer media = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        media.createContext(path, exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "video/mp4");
            exchange.sendResponseHeaders(200, clip.length);
            try (java.io.OutputStream body = exchange.getResponseBody()) {
                body.write(clip);
            } catch (java.io.IOException closedEarly) {
                // the check reads the head only
            }
        });
        media.start();
        return media;
    }

    static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long until = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < until) {
            Thread.sleep(100);
            idle(1);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Job 4: a video the page requests, as the web view reports it to the tab's client, is counted
     * once on the floating button (the same request again is no new video); a tap on the button
     * lists it in the media dialog, and downloading it hands it to the download engine.
     */
    @Test
    @Config(shadows = PageScript.class)
    public void mediaThePageLoadsIsFoundListedAndDownloaded() throws Exception {
        // the video is served on loopback, where the video manager checks its type and size
        byte[] clip = new byte[400_000];
        HttpServer media = serveVideo("/clip.mp4", clip);
        String clipUrl = "http://127.0.0.1:" + media.getAddress().getPort() + "/clip.mp4";
        try {
            MainActivity main = startMain("https://example.org/");
            WebBrowserFragment2 tab = currentTab(main);
            WebView view = tab.webView;
            WebViewClient client = shadowOf(view).getWebViewClient();
            shadowOf(view).pushEntryToHistory("https://example.org/");
            client.onLoadResource(view, clipUrl);
            client.onLoadResource(view, clipUrl);
            idle(1);
            assertEquals(1, VideoResultStore.getInstance().countResults("https://example.org/"));
            waitUntil(() -> "1".equals(tab.movableFabLayout.detectedVideosCountTv.getText().toString()));

            tap(tab.movableFabLayout.detectedVideoFab);
            MediaSelectDialogFragment dialog = (MediaSelectDialogFragment) tab.getChildFragmentManager()
                    .findFragmentByTag("ImageAndVideoDownloadSelectDialogFragment");
            waitUntil(() -> dialog.groupedAdapter.items.size() == 1);
            // a tap on the video's name opens the rename dialog with its field ready to type in; a
            // blank name is refused, a new one names the row and the downloaded file
            DownloadSelectAdapter.SelectViewHolder listed = (DownloadSelectAdapter.SelectViewHolder)
                    dialog.mediaRecyclerView.findViewHolderForAdapterPosition(0);
            tap(listed.nameView);
            idle(1);
            RenameDialog rename = (RenameDialog) dialog.getChildFragmentManager().findFragmentByTag("RenameDialogFragment");
            assertTrue(rename.nameEditText.isFocused());
            // the dialog is titled, and its buttons say cancel and rename
            java.util.ArrayList<android.view.View> titled = new java.util.ArrayList<>();
            rename.requireView().findViewsWithText(titled, main.getString(R.string.rename), android.view.View.FIND_VIEWS_WITH_TEXT);
            assertEquals(2, titled.size());
            assertEquals(main.getString(R.string.cancel), ((android.widget.Button) player.BookmarkJobTest.shown(
                    rename.requireView().findViewById(R.id.btn_negative))).getText().toString());
            assertEquals(main.getString(R.string.rename), ((android.widget.Button) player.BookmarkJobTest.shown(
                    rename.requireView().findViewById(R.id.btn_positive))).getText().toString());
            assertTrue(shadowOf(main.getSystemService(InputMethodManager.class)).isSoftInputVisible());
            rename.nameEditText.setText("  ");
            tap(rename.requireView().findViewById(R.id.btn_positive));
            idle(1);
            assertEquals(main.getString(R.string.tips_rename_error), ShadowToast.getTextOfLatestToast());
            rename.nameEditText.setText("My clip");
            tap(rename.requireView().findViewById(R.id.btn_positive));
            idle(1);
            assertEquals("My clip", ((DownloadSelectAdapter.SelectViewHolder) dialog.mediaRecyclerView
                    .findViewHolderForAdapterPosition(0)).nameView.getText().toString());
            // the user checks the listed video and downloads it
            tap(dialog.mediaRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_select_group));
            // a video check ends (the list reloads): the row stays ticked
            reload(dialog);
            assertTrue(((DownloadSelectAdapter.SelectViewHolder) dialog.mediaRecyclerView.findViewHolderForAdapterPosition(0)).checkBox.isChecked());
            assertEquals(clipUrl, dialog.groupedAdapter.selectedByPosition.get(0).url);
            tap(dialog.downloadButton);
            idle(1);
            // the first download from the browser asks to accept the disclaimer; declined, the
            // list takes a finger on the screen again, and the next download asks again
            tap(dialog.getChildFragmentManager().findFragmentByTag("DownloadDisclaimerDialogFragment").requireView().findViewById(R.id.btn_negative));
            launcher.Finger.tapOnScreen(dialog.downloadButton);
            idle(1);
            Fragment disclaimer = dialog.getChildFragmentManager().findFragmentByTag("DownloadDisclaimerDialogFragment");
            tap(disclaimer.requireView().findViewById(R.id.btn_positive));
            // the download engine takes it and fetches the file
            waitUntil(() -> downloaded(main, clipUrl) != null);
            assertEquals(clip.length, new File(downloaded(main, clipUrl).filePath).length());
            assertEquals("My clip.mp4", new File(downloaded(main, clipUrl).filePath).getName());

            // a page the video manager holds a thousand videos of shows "···" on the button
            String page = tab.getCurrentUrl();
            synchronized (VideoManager.getInstance().groupTasks) {
                for (int i = 0; i < 998; i++) {
                    VideoManager.getInstance().groupTasks.get(page).put(page + i, new app.downloadtask.DownloadTaskInfo(page + i, page));
                }
            }
            HttpServer more = serveVideo("/more.mp4", new byte[500_000]);
            client.onLoadResource(view, "http://127.0.0.1:" + more.getAddress().getPort() + "/more.mp4");
            waitUntil(() -> "···".equals(tab.movableFabLayout.detectedVideosCountTv.getText().toString()));
            more.stop(0);
        } finally {
            media.stop(0);
        }
    }

    /**
     * Job 4 (the page scan) in a phone window: the page fills the tab between its address bar and
     * the tabs; the scan of a page with two videos (one the video-info server finds too) and two
     * pictures counts both on the detect button as its lists hold them; a finger low on its upper
     * part lists the videos (a video the page requests once the list is open joins it), high on its
     * lower part the pictures, and all download whole; on a page with no pictures the lower part
     * says so; the button is dragged.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = PageScript.class)
    public void thePageScanCountsVideosAndPicturesOnTheDetectButton() throws Exception {
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + site.getAddress().getPort();
        Map<String, byte[]> media = new java.util.LinkedHashMap<>();
        media.put("/a.mp4", new byte[400_000]);
        media.put("/b.mp4", new byte[500_000]);
        media.put("/c.mp4", new byte[600_000]);
        for (int[] size : new int[][]{{400, 300}, {320, 240}}) {
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(size[0], size[1], java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
            media.put("/" + size[0] + ".png", png.toByteArray());
        }
        media.forEach((path, body) -> site.createContext(path, exchange -> {
            exchange.getResponseHeaders().add("Content-Type", path.endsWith(".png") ? "image/png" : "video/mp4");
            exchange.sendResponseHeaders(200, body.length);
            try (java.io.OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            } catch (java.io.IOException closedEarly) {
                // a check reads the head only
            }
        }));
        // the video-info server reads the page's first video, which the page scan finds again
        byte[] html = "<html><body><video src=\"/a.mp4\"></video></body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        site.createContext("/cats.html", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, html.length);
            exchange.getResponseBody().write(html);
            exchange.close();
        });
        site.start();
        VideoInfoServer server = new VideoInfoServer();
        System.setProperty("vd.videoinfo.server", server.address());
        PageScript.videos = "[{\"video_url\":\"" + base + "/b.mp4\"},{\"video_url\":\"" + base + "/a.mp4\"}]";
        PageScript.pictures = "[\"" + base + "/400.png\",\"" + base + "/320.png\"]";
        String page = base + "/cats.html";
        try {
            MainActivity main = startMain(page);
            WebBrowserFragment2 tab = currentTab(main);
            WebView view = tab.webView;
            int[] web = new int[2];
            int[] tabs = new int[2];
            android.view.View frame = (android.view.View) view.getParent();
            frame.getLocationInWindow(web);
            main.findViewById(R.id.view_divider).getLocationInWindow(tabs);
            assertEquals(tabs[1], web[1] + frame.getHeight());
            assertTrue(frame.getHeight() > 1000);
            assertEquals(frame.getHeight(), view.getMeasuredHeight());

            shadowOf(view).pushEntryToHistory(page);
            shadowOf(view).getWebViewClient().onPageStarted(view, page, null);
            shadowOf(view).getWebViewClient().onPageFinished(view, page);
            // the button counts each video once, as the dialog lists them
            waitUntil(() -> VideoResultStore.getInstance().countResults(page) == 2 && tab.movableFabLayout.detectedImagesTv.isShown());
            VideoManager.getInstance().executor.submit(() -> { }).get();
            idle(1);
            assertEquals("2", player.BookmarkJobTest.shown(tab.movableFabLayout.detectedVideosCountTv).getText().toString());
            assertEquals("2", player.BookmarkJobTest.shown(tab.movableFabLayout.detectedImagesTv).getText().toString());

            // a finger low on the videos button, then high on the pictures button, opens each list
            finger(tab.movableFabLayout.detectedVideoFab, 0.85f, 0, 0);
            MediaSelectDialogFragment videos = (MediaSelectDialogFragment) tab.getChildFragmentManager()
                    .findFragmentByTag("ImageAndVideoDownloadSelectDialogFragment");
            waitUntil(() -> videos.groupedAdapter.items.size() == 2);
            shadowOf(view).getWebViewClient().onLoadResource(view, base + "/c.mp4");
            waitUntil(() -> videos.groupedAdapter.items.size() == 3);
            // none of the three has a group id; a tick on one, then select-all, each stays over a
            // reload, and the storage needed with it
            tap(videos.mediaRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_select_group));
            String first = ((com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter.SelectedItem) videos.groupedAdapter.items.get(0).items.get(0)).info.url;
            reload(videos);
            assertEquals(1, videos.groupedAdapter.selectedByPosition.size());
            assertEquals(first, videos.groupedAdapter.selectedByPosition.valueAt(0).url);
            waitUntil(() -> storageNeeded(main, videos, media.get(first.substring(base.length())).length));
            tap(videos.videoSelectBar.selectAllBox);
            reload(videos);
            assertEquals(3, videos.groupedAdapter.selectedByPosition.size());
            waitUntil(() -> storageNeeded(main, videos, 1_500_000));
            tap(videos.downloadButton);
            tap(videos.getChildFragmentManager().findFragmentByTag("DownloadDisclaimerDialogFragment").requireView().findViewById(R.id.btn_positive));
            waitUntil(() -> downloaded(main, base + "/a.mp4") != null && downloaded(main, base + "/b.mp4") != null
                    && downloaded(main, base + "/c.mp4") != null);

            finger(tab.movableFabLayout.detectedImagesFab, 0.15f, 0, 0);
            MediaSelectDialogFragment pictures = (MediaSelectDialogFragment) tab.getChildFragmentManager()
                    .findFragmentByTag("ImageAndVideoDownloadSelectDialogFragment");
            waitUntil(() -> pictures.gridAdapter.getItemCount() == 2);
            // a tap on a picture opens the preview at it, whose box ticks it; left by its back button, the list shows it chosen
            tap(pictures.mediaRecyclerView.findViewHolderForAdapterPosition(0).itemView);
            Intent previewIntent = shadowOf(main).getNextStartedActivityForResult().intent;
            com.drasavik.main.ui.activity.PreviewImageActivity preview = Robolectric.buildActivity(
                    com.drasavik.main.ui.activity.PreviewImageActivity.class, previewIntent).setup().get();
            idle(1);
            tap(preview.selectButton);
            assertEquals("1/2", preview.pageText.getText().toString());
            assertEquals(preview.getString(R.string.select_download_count, 1), preview.downloadButton.getText().toString());
            downloads.OpenMediaTest.assertReadable(preview.getCurrentView(), preview.pageText);
            tap(preview.findViewById(R.id.ic_exit));
            shadowOf(main).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
            idle(1);
            assertEquals(1, pictures.gridAdapter.getSelectedItems().size());
            tap(pictures.mediaRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.view_click));
            tap(pictures.downloadButton);
            waitUntil(() -> downloaded(main, base + "/400.png") != null && downloaded(main, base + "/320.png") != null);
            for (String path : media.keySet()) {
                assertEquals(media.get(path).length, new File(downloaded(main, base + path).filePath).length());
            }

            String plain = base + "/plain.html";
            PageScript.pictures = "[]";
            tab.navigateUrl(plain);
            shadowOf(view).pushEntryToHistory(plain);
            shadowOf(view).getWebViewClient().onPageStarted(view, plain, null);
            shadowOf(view).getWebViewClient().onPageFinished(view, plain);
            idle(1);
            tap(tab.movableFabLayout.detectedImagesFab);
            assertEquals(main.getString(R.string.no_pictures_detected), ShadowToast.getTextOfLatestToast());

            float top = tab.movableFabLayout.getY();
            finger(tab.movableFabLayout, 0.5f, 0, -500);
            assertEquals(top - 500, tab.movableFabLayout.getY(), 1f);
            finger(tab.movableFabLayout, 0.5f, -500, 0);
            assertEquals(0, tab.movableFabLayout.getX(), 1f);
        } finally {
            System.clearProperty("vd.videoinfo.server");
            server.stop();
            site.stop(0);
        }
    }

    /**
     * Job 4 (choosing a quality): a page's one video in two qualities (the scan gives them one
     * group) is one row of the video list, with the default video picture; its quality opens the
     * choices, and the one tapped is what downloads; storage needed follows each tick and untick.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = PageScript.class)
    public void aVideoInTwoQualitiesIsOneRowWhoseChosenQualityDownloads() throws Exception {
        HttpServer hd = serveVideo("/hd.mp4", new byte[500_000]);
        HttpServer sd = serveVideo("/sd.mp4", new byte[400_000]);
        String hdUrl = "http://127.0.0.1:" + hd.getAddress().getPort() + "/hd.mp4";
        String sdUrl = "http://127.0.0.1:" + sd.getAddress().getPort() + "/sd.mp4";
        PageScript.videos = "[{\"video_url\":\"" + hdUrl + "\",\"quality\":\"720p\"},{\"video_url\":\""
                + sdUrl + "\",\"quality\":\"360p\"}],\"group_id\":\"cat\"";
        PageScript.pictures = "[]";
        String page = "https://example.org/cat.html";
        try {
            MainActivity main = startMain(page);
            WebBrowserFragment2 tab = currentTab(main);
            WebView view = tab.webView;
            shadowOf(view).pushEntryToHistory(page);
            shadowOf(view).getWebViewClient().onPageStarted(view, page, null);
            shadowOf(view).getWebViewClient().onPageFinished(view, page);
            waitUntil(() -> "2".equals(tab.movableFabLayout.detectedVideosCountTv.getText().toString()));
            VideoManager.getInstance().executor.submit(() -> { }).get();
            idle(1);
            tap(tab.movableFabLayout.detectedVideoFab);
            MediaSelectDialogFragment dialog = (MediaSelectDialogFragment) tab.getChildFragmentManager()
                    .findFragmentByTag("ImageAndVideoDownloadSelectDialogFragment");
            waitUntil(() -> dialog.groupedAdapter.items.size() == 1 && dialog.mediaRecyclerView.findViewHolderForAdapterPosition(0) != null
                    && !dialog.loadingDialog.isShowing());
            DownloadSelectAdapter.SelectViewHolder row = (DownloadSelectAdapter.SelectViewHolder)
                    dialog.mediaRecyclerView.findViewHolderForAdapterPosition(0);
            // the page gives no picture: the row shows the default video picture
            assertEquals(R.drawable.ic_vector_default_video_square, shadowOf(row.thumbnailView.getDrawable()).getCreatedFromResId());
            // a tick counts the shown quality's size as storage needed
            long shown = "720p".equals(row.titleView.getText().toString()) ? 500_000 : 400_000;
            tap(row.checkBox);
            waitUntil(() -> storageNeeded(main, dialog, shown));
            row = (DownloadSelectAdapter.SelectViewHolder) dialog.mediaRecyclerView.findViewHolderForAdapterPosition(0);
            tap(row.titleView);
            DownloadSelectAdapter.SelectViewHolder open = (DownloadSelectAdapter.SelectViewHolder)
                    dialog.mediaRecyclerView.findViewHolderForAdapterPosition(0);
            assertEquals(2, open.optionsLayout.getChildCount());
            clickText(open.optionsLayout, "360p");
            // the chosen quality names the row, which it checks
            DownloadSelectAdapter.SelectViewHolder chosen = (DownloadSelectAdapter.SelectViewHolder)
                    dialog.mediaRecyclerView.findViewHolderForAdapterPosition(0);
            assertEquals("360p", chosen.titleView.getText().toString());
            assertTrue(chosen.checkBox.isChecked());
            waitUntil(() -> storageNeeded(main, dialog, 400_000));
            // unticked, the row needs nothing; ticked again, its chosen quality
            tap(chosen.checkBox);
            waitUntil(() -> storageNeeded(main, dialog, 0));
            // a video check ends (the list reloads): the unticked row keeps its chosen quality
            reload(dialog);
            tap(dialog.mediaRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_select_group));
            waitUntil(() -> storageNeeded(main, dialog, 400_000));
            tap(dialog.downloadButton);
            tap(dialog.getChildFragmentManager().findFragmentByTag("DownloadDisclaimerDialogFragment").requireView().findViewById(R.id.btn_positive));
            waitUntil(() -> downloaded(main, sdUrl) != null);
            assertEquals(400_000, new File(downloaded(main, sdUrl).filePath).length());
            assertNull(downloaded(main, hdUrl));
        } finally {
            PageScript.videos = "[]";
            hd.stop(0);
            sd.stop(0);
        }
    }

    /** A video check ends: the videos dialog's list reloads. */
    static void reload(MediaSelectDialogFragment dialog) throws Exception {
        Object listed = dialog.groupedAdapter.items.get(0);
        org.greenrobot.eventbus.EventBus.getDefault().post(new VideoManager.VideoAddedEvent());
        waitUntil(() -> dialog.groupedAdapter.items.get(0) != listed);
    }

    public static boolean storageNeeded(android.content.Context context, MediaSelectDialogFragment dialog, long bytes) {
        return android.text.format.Formatter.formatShortFileSize(context, bytes).concat(" ").equals(dialog.storageRequiredText.getText().toString());
    }

    /**
     * Images the page's script reports are counted on the floating button's image half, whose tap
     * opens the image list; its sort and size popups each take the entry a finger taps, and a size
     * no picture reaches leaves the list saying so.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void pageImagesOpenTheImageListWhosePopupsSortAndFilter() throws Exception {
        MainActivity main = startMain("https://example.org/");
        WebBrowserFragment2 tab = currentTab(main);
        waitUntil(() -> "https://example.org/".equals(tab.webView.getUrl()));
        ((video.parse.JsInjector.JsBridge) shadowOf(tab.webView).getJavascriptInterface(video.parse.JsInjector.BRIDGE_NAME)).onImageList(
                "https://example.org/", "{\"image_list\":[\"https://example.org/a.jpg\",\"https://example.org/b.jpg\"]}");
        idle(1);
        assertEquals("2", tab.movableFabLayout.detectedImagesTv.getText().toString());
        launcher.Finger.tap(tab.movableFabLayout.detectedImagesFab);
        MediaSelectDialogFragment dialog = (MediaSelectDialogFragment) tab.getChildFragmentManager()
                .findFragmentByTag("ImageAndVideoDownloadSelectDialogFragment");
        idle(1);
        app.ui.MediaSelectionItemView bar = dialog.imageSelectBar;
        launcher.Finger.tap(bar.spinner.leftLayer);
        launcher.Finger.tap(bar.sortPopup.viewSortOne);
        assertEquals(0, dialog.sortType);
        assertFalse(bar.sortPopup.isShowing());
        launcher.Finger.tap(bar.spinner.leftLayer);
        launcher.Finger.tap(bar.sortPopup.viewSortTwo);
        assertEquals(1, dialog.sortType);
        launcher.Finger.tap(bar.spinner.rightLayer);
        launcher.Finger.tap(bar.sizeFilterPopup.viewOver500);
        assertEquals(12, dialog.sizeFilter);
        assertEquals(main.getString(R.string.over_500px), bar.spinner.rightText.getText().toString());
        // no picture over 500 px: the emptied grid says so
        idle(1);
        assertEquals(main.getString(R.string.no_pictures_detected), player.BookmarkJobTest.shown(
                (android.widget.TextView) dialog.requireView().findViewById(R.id.empty_view)).getText().toString());
    }

    /** The media button on a page where no video was found shows the tips sheet, which "I know" closes. */
    @Test
    public void theMediaButtonWithNoVideoShowsTipsThatClose() throws Exception {
        WebBrowserFragment2 tab = currentTab(startMain("https://example.org/"));
        tap(tab.movableFabLayout.detectedVideoFab);
        Fragment tips = tab.getChildFragmentManager().findFragmentByTag("PlayVideoTipsDialogFragment");
        android.view.View button = tips.requireView().findViewById(R.id.btn_i_know);
        assertTrue(button.getHeight() > 0);
        tap(button);
        idle(1);
        assertNull(tab.getChildFragmentManager().findFragmentByTag("PlayVideoTipsDialogFragment"));
    }

    /** A page's file field opens the system's picker, and the file picked there goes to the page. */
    @Test
    public void aFilePickedForAPageGoesToThePage() throws Exception {
        MainActivity main = startMain("https://example.org/upload.html");
        WebBrowserFragment2 tab = currentTab(main);
        Uri[][] given = new Uri[1][];
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
        assertTrue(shadowOf(tab.webView).getWebChromeClient().onShowFileChooser(tab.webView, files -> given[0] = files,
                new android.webkit.WebChromeClient.FileChooserParams() {
                    @Override public int getMode() { return MODE_OPEN; }
                    @Override public String[] getAcceptTypes() { return new String[]{"*/*"}; }
                    @Override public boolean isCaptureEnabled() { return false; }
                    @Override public CharSequence getTitle() { return null; }
                    @Override public String getFilenameHint() { return null; }
                    @Override public Intent createIntent() { return pick; }
                }));
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));
        idle(1);
        assertArrayEquals(new Uri[]{photo}, given[0]);
    }

    /** A page's link into an installed app asks first: the dialog names the app, and Open opens it and closes. */
    @Test
    public void aLinkIntoAnAppAsksAndOpensIt() throws Exception {
        MainActivity main = startMain("https://example.org/");
        WebBrowserFragment2 tab = currentTab(main);
        android.content.ComponentName shop = new android.content.ComponentName("com.example.shop", "com.example.shop.Main");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(shop);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("shop");
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(shop, filter);
        String label = main.getPackageManager().getApplicationLabel(main.getPackageManager().getApplicationInfo("com.example.shop", 0)).toString();
        assertFalse(label.isEmpty());

        assertTrue(shadowOf(tab.webView).getWebViewClient().shouldOverrideUrlLoading(tab.webView, "shop://item/7"));
        idle(1);
        Fragment confirm = tab.getChildFragmentManager().findFragmentByTag("OpenAppConfirmDialogFragment");
        assertTrue(((android.widget.TextView) confirm.requireView().findViewById(R.id.tv_message)).getText().toString().contains(label));
        tap(confirm.requireView().findViewById(R.id.btn_positive));
        idle(1);
        assertNull(tab.getChildFragmentManager().findFragmentByTag("OpenAppConfirmDialogFragment"));
        assertEquals("shop://item/7", shadowOf(main).getNextStartedActivity().getDataString());
    }

    /** Ad requests (a listed host or its subdomain) are answered with an empty response when blocking is on. */
    @Test
    public void adRequestsAreBlocked() throws Exception {
        MainActivity main = startMain("https://example.org/");
        WebBrowserFragment2 tab = currentTab(main);
        WebView view = tab.webView;
        WebViewClient client = shadowOf(view).getWebViewClient();
        AppPrefs.PREFS.setBoolean(main, "intercept_browser_ad_enabled", true);
        WebResourceResponse blocked = client.shouldInterceptRequest(view, request("https://doubleclick.net/ad.js"));
        assertNotNull(blocked);
        assertEquals("text/plain", blocked.getMimeType());
        assertNotNull(client.shouldInterceptRequest(view, request("https://pagead2.googlesyndication.com/x")));
        assertNull(client.shouldInterceptRequest(view, request("https://example.org/app.js")));
    }

    /**
     * Job 6: a supported app's link, shared to the app, reaches the main screen (as the landing
     * screen starts it), which opens the download-from-app screen with it; the detection starts:
     * the detecting dialog shows and the screen's detection web view loads the link.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void downloadFromAppDetectsASharedAppLink() throws Exception {
        String link = "https://www.instagram.com/p/Cabc123/";
        MainActivity main = startMain("from_share", link);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> started[0] != null || (started[0] = shadowOf(main).getNextStartedActivityForResult()) != null);
        Intent intent = started[0].intent;
        assertEquals(DownloadFromAppActivity.class.getName(), intent.getComponent().getClassName());
        DownloadFromAppActivity activity = Robolectric.buildActivity(DownloadFromAppActivity.class, intent).setup().get();
        idle(1);
        DownloadFromAppFragment fragment = (DownloadFromAppFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        assertNotNull(fragment.getChildFragmentManager().findFragmentByTag("DetectingDialogFragment"));
        // the dialog shows the app's logo and its progress above its Cancel button
        View detecting = ((Fragment) fragment.getChildFragmentManager().findFragmentByTag("DetectingDialogFragment")).requireView();
        assertTrue(launcher.Finger.above(detecting.findViewById(R.id.img_app), detecting.findViewById(R.id.loading_progress_bar)));
        assertTrue(launcher.Finger.above(detecting.findViewById(R.id.loading_progress_bar), detecting.findViewById(R.id.btn_cancel)));
        assertEquals(link, shadowOf(fragment.downloadBottomSheet.webView).getLastLoadedUrl());

        // The link's own page brings no login reminder. The detection page turns to a login page:
        // the reminder names the link's app and its button opens the login sheet; a page off the
        // login counts as logged in, so the sheet closes and detection starts again.
        WebView page = fragment.downloadBottomSheet.webView;
        shadowOf(page).getWebViewClient().onPageStarted(page, link, null);
        idle(1);
        assertNull(fragment.getChildFragmentManager().findFragmentByTag("RemindLoginBottomSheetFragment"));
        shadowOf(page).getWebViewClient().onPageStarted(page, "https://www.instagram.com/accounts/login/", null);
        idle(1);
        View remind = ((Fragment) fragment.getChildFragmentManager().findFragmentByTag("RemindLoginBottomSheetFragment")).requireView();
        assertEquals(activity.getString(R.string.download_login_remind_context_one, activity.getString(R.string.instagram)),
                ((android.widget.TextView) remind.findViewById(R.id.tv_content)).getText().toString());
        launcher.Finger.tap(remind.findViewById(R.id.btn_ok));
        idle(1);
        LoginBottomSheet login = (LoginBottomSheet) fragment.getChildFragmentManager()
                .findFragmentByTag("DownloadFromLinkLoginBottomSheet");
        login.webView.loadUrl("https://www.instagram.com/");
        shadowOf(login.webView).getWebViewClient().onPageFinished(login.webView, "https://www.instagram.com/");
        idle(2);
        assertTrue(login.loginDetected);
        assertNull(fragment.getChildFragmentManager().findFragmentByTag("DownloadFromLinkLoginBottomSheet"));
        assertNotNull(fragment.getChildFragmentManager().findFragmentByTag("DetectingDialogFragment"));

        // Cancel closes the dialog and ends the detection: no error comes after its 30 s
        launcher.Finger.tap(fragment.getChildFragmentManager().findFragmentByTag("DetectingDialogFragment").requireView()
                .findViewById(R.id.btn_cancel));
        idle(31);
        assertNull(fragment.getChildFragmentManager().findFragmentByTag("DetectingDialogFragment"));
        assertNull(fragment.getChildFragmentManager().findFragmentByTag("DetectFromAppErrorMessageDialogFragment"));

        // With debug on (the developer screen's switch), a long press on the detecting dialog's
        // progress shows the detection page: the sheet fades in.
        AppPrefs.PREFS.setBoolean(activity, "debug_enabled", true);
        fragment.startDetect(fragment.detectAppType, link);
        idle(1);
        launcher.Finger.longPress(fragment.getChildFragmentManager().findFragmentByTag("DetectingDialogFragment").requireView()
                .findViewById(R.id.loading_progress_bar));
        idle(1);
        assertEquals(View.VISIBLE, fragment.downloadBottomSheet.getVisibility());
        assertEquals(1f, fragment.downloadBottomSheet.getAlpha(), 0f);

        // nothing found within the detection's 30 s: the error dialog says so above its button
        idle(31);
        View error = ((Fragment) fragment.getChildFragmentManager().findFragmentByTag("DetectFromAppErrorMessageDialogFragment")).requireView();
        assertEquals(activity.getString(R.string.download_from_app_error_tip),
                ((android.widget.TextView) error.findViewById(R.id.tv_message)).getText().toString());
        assertTrue(launcher.Finger.above(error.findViewById(R.id.tv_message), error.findViewById(R.id.btn_open_browser)));
        // its button hands the link back: the main screen opens it in the browser tab
        launcher.Finger.tap(error.findViewById(R.id.btn_open_browser));
        assertTrue(activity.isFinishing());
        shadowOf(main).receiveResult(intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        idle(1);
        assertEquals(link, shadowOf(currentTab(main).webView).getLastLoadedUrl());
    }

    /**
     * Job 6, found: the shared link's page shows its video (served on loopback); the detection's
     * select dialog lists it, and the checked video is downloaded.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = PageScript.class)
    public void aSharedAppLinkWhosePageShowsItsVideoListsIt() throws Exception {
        byte[] clip = new byte[400_000];
        HttpServer media = serveVideo("/reel.mp4", clip);
        String clipUrl = "http://127.0.0.1:" + media.getAddress().getPort() + "/reel.mp4";
        String link = "https://www.instagram.com/p/Cabc123/";
        PageScript.videos = "[{\"video_url\":\"" + clipUrl + "\"}]";
        PageScript.pictures = "[]";
        try {
            MainActivity main = startMain("from_share", link);
            DownloadFromAppFragment fragment = detectedPage(main, link);
            MediaSelectDialogFragment[] select = new MediaSelectDialogFragment[1];
            waitUntil(() -> (select[0] = (MediaSelectDialogFragment) fragment.getChildFragmentManager()
                    .findFragmentByTag("ImageAndVideoDownloadSelectDialogFragment")) != null
                    && select[0].groupedAdapter != null && select[0].groupedAdapter.items.size() == 1);
            idle(2);
            assertEquals(select[0], fragment.getChildFragmentManager().findFragmentByTag("ImageAndVideoDownloadSelectDialogFragment"));
            assertNull(fragment.getChildFragmentManager().findFragmentByTag("DetectingDialogFragment"));

            // Back on the list asks whether to cancel; No brings the list back
            select[0].getDialog().onBackPressed();
            idle(1);
            View ask = fragment.getChildFragmentManager().findFragmentByTag("DetectingDialogFragment").requireView();
            assertEquals(fragment.getString(R.string.cancel_downloading), ((android.widget.TextView) ask.findViewById(R.id.tv_title)).getText().toString());
            tap(ask.findViewById(R.id.btn_negative));
            waitUntil(() -> (select[0] = (MediaSelectDialogFragment) fragment.getChildFragmentManager()
                    .findFragmentByTag("ImageAndVideoDownloadSelectDialogFragment")) != null
                    && select[0].groupedAdapter != null && select[0].groupedAdapter.items.size() == 1);
            idle(2);

            tap(select[0].mediaRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_select_group));
            assertEquals(clipUrl, select[0].groupedAdapter.selectedByPosition.get(0).url);
            tap(select[0].downloadButton);
            tap(select[0].getChildFragmentManager().findFragmentByTag("DownloadDisclaimerDialogFragment").requireView().findViewById(R.id.btn_positive));
            waitUntil(() -> downloaded(main, clipUrl) != null);
            assertEquals(clip.length, new File(downloaded(main, clipUrl).filePath).length());
        } finally {
            PageScript.videos = "[]";
            media.stop(0);
        }
    }

    /**
     * The shared app link the main screen hands to the download-from-app screen, whose detection
     * page has loaded.
     */
    private static DownloadFromAppFragment detectedPage(MainActivity main, String link) throws InterruptedException {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> started[0] != null || (started[0] = shadowOf(main).getNextStartedActivityForResult()) != null);
        DownloadFromAppActivity activity = Robolectric.buildActivity(DownloadFromAppActivity.class, started[0].intent).setup().get();
        idle(1);
        DownloadFromAppFragment fragment = (DownloadFromAppFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        WebView page = fragment.downloadBottomSheet.webView;
        shadowOf(page).getWebViewClient().onPageFinished(page, link);
        return fragment;
    }

    /**
     * Job 6, pictures: the shared link's page shows two pictures and no video; the detection's
     * select dialog lists the pictures in its grid, all chosen, and downloads them.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = PageScript.class)
    public void aSharedAppLinkWhosePageShowsPicturesListsThem() throws Exception {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(400, 300, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        for (String path : new String[]{"/p1.png", "/p2.png"}) {
            site.createContext(path, exchange -> {
                exchange.getResponseHeaders().add("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, png.size());
                try (java.io.OutputStream out = exchange.getResponseBody()) {
                    out.write(png.toByteArray());
                }
            });
        }
        site.start();
        String base = "http://127.0.0.1:" + site.getAddress().getPort();
        String link = "https://www.instagram.com/p/Cpics/";
        PageScript.pictures = "[\"" + base + "/p1.png\",\"" + base + "/p2.png\"]";
        try {
            MainActivity main = startMain("from_share", link);
            DownloadFromAppFragment fragment = detectedPage(main, link);
            MediaSelectDialogFragment[] select = new MediaSelectDialogFragment[1];
            player.PlayJobTest.waitFor(() -> (select[0] = (MediaSelectDialogFragment) fragment.getChildFragmentManager()
                    .findFragmentByTag("ImageAndVideoDownloadSelectDialogFragment")) != null
                    && select[0].gridAdapter != null && select[0].gridAdapter.getItemCount() == 2);
            assertNull(fragment.getChildFragmentManager().findFragmentByTag("DetectingDialogFragment"));
            assertEquals(2, select[0].gridAdapter.getSelectedItems().size());
            tap(select[0].downloadButton);
            tap(select[0].getChildFragmentManager().findFragmentByTag("DownloadDisclaimerDialogFragment").requireView().findViewById(R.id.btn_positive));
            waitUntil(() -> downloaded(main, base + "/p1.png") != null && downloaded(main, base + "/p2.png") != null);
            assertEquals(png.size(), new File(downloaded(main, base + "/p2.png").filePath).length());
        } finally {
            PageScript.pictures = "[]";
            site.stop(0);
        }
    }

    /**
     * Job 7: in the download-from-app screen (as the home page's function entry opens it), the
     * WhatsApp entry's batch download lists the media of the WhatsApp folder (granted before) under
     * their day; the chosen ones are saved to the downloaded files.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void whatsAppMediaAreListedAndTheChosenSaved() throws Exception {
        File media = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media");
        File images = new File(media, "WhatsApp Images");
        File videos = new File(media, "WhatsApp Video");
        assertTrue(images.mkdirs() && videos.mkdirs());
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB),
                "jpg", new File(images, "IMG-20240105-WA0001.jpg"));
        Files.write(new File(videos, "VID-20240105-WA0002.mp4").toPath(), new byte[]{4, 5, 6});
        Files.write(new File(videos, "notes.txt").toPath(), new byte[]{7});
        AppPrefs.PREFS.setString(RuntimeEnvironment.getApplication(), "granted_whatsapp_document_file_uri", Uri.fromFile(media).toString());

        DownloadFromAppActivity fromApp = Robolectric.buildActivity(DownloadFromAppActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DownloadFromAppActivity.class)).setup().get();
        idle(1);
        DownloadFromAppFragment fragment = (DownloadFromAppFragment) fromApp.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        tap(fragment.whatsAppLayout);
        idle(1);
        AppNavigationDialogFragment navigation = (AppNavigationDialogFragment) fragment.getChildFragmentManager()
                .findFragmentByTag("AppNavigationDialogFragment");
        tap(navigation.batchDownloadButton);
        idle(1);
        Intent chooserIntent = shadowOf(fromApp).getNextStartedActivity();
        while (chooserIntent != null && !ChooseWhatsAppMediaItemsActivity.class.getName().equals(chooserIntent.getComponent().getClassName())) {
            chooserIntent = shadowOf(fromApp).getNextStartedActivity();
        }
        assertNotNull(chooserIntent);

        ChooseWhatsAppMediaItemsActivity chooser = Robolectric.buildActivity(ChooseWhatsAppMediaItemsActivity.class, chooserIntent).setup().get();
        waitUntil(() -> chooser.mediaCount == 2);
        assertTrue(launcher.Finger.above(chooser.findViewById(R.id.title_bar), chooser.mediaRecyclerView));
        // the choice to keep the originals says what it keeps, below the list
        android.widget.CheckBox keep = chooser.findViewById(R.id.cb_keep_origin_files);
        assertEquals(chooser.getString(R.string.keep_original_files), keep.getText().toString());
        assertTrue(launcher.Finger.above(chooser.mediaRecyclerView, keep));
        // one day header and the two files
        assertEquals(3, chooser.adapter.getItemCount());
        // the photo's row shows its thumbnail, loaded from its file
        waitUntil(() -> {
            int exactly = android.view.View.MeasureSpec.EXACTLY;
            chooser.mediaRecyclerView.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, exactly),
                    android.view.View.MeasureSpec.makeMeasureSpec(4000, exactly));
            chooser.mediaRecyclerView.layout(0, 0, 1080, 4000);
            for (int i = 0; i < 3; i++) {
                Object row = chooser.mediaRecyclerView.findViewHolderForAdapterPosition(i);
                if (row instanceof MediaItemViewHolder && ((MediaItemViewHolder) row).item.info.file.getName().endsWith(".jpg")) {
                    return ((MediaItemViewHolder) row).preview.getDrawable() != null;
                }
            }
            return false;
        });
        // the window lays the list out again in its place below the select-all box
        chooser.mediaRecyclerView.requestLayout();
        idle(1);
        tap(chooser.selectAllCheckBox);
        assertEquals(chooser.getString(R.string.add), chooser.addButton.getText().toString());
        tap(chooser.addButton);
        waitUntil(() -> downloadedCount(chooser) == 2);
    }

    /**
     * Download from other apps: each app's row opens its sheet, whose "how to" line opens the tips
     * at that app's page (Others opens them at once); the page shows the app's steps.
     */
    @Test
    public void eachAppRowOpensItsTips() throws Exception {
        DownloadFromAppActivity fromApp = Robolectric.buildActivity(DownloadFromAppActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DownloadFromAppActivity.class)).setup().get();
        idle(1);
        DownloadFromAppFragment fragment = (DownloadFromAppFragment) fromApp.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // the detection sheet shows only when a detection needs it
        assertFalse(fragment.downloadBottomSheet.isShown());
        android.view.View[] rows = {fragment.facebookLayout, fragment.instagramLayout, fragment.twitterLayout, fragment.threadsLayout,
                fragment.tiktokLayout, fragment.whatsAppLayout, fragment.telegramLayout, fragment.othersLayout};
        int[] firstSteps = {R.string.download_facebook_tips_step_one, R.string.download_instagram_tips_step_one,
                R.string.download_twitter_tips_step_one, R.string.download_threads_tips_step_one, R.string.download_tiktok_tips_step_two,
                R.string.download_whatsapp_tips_stip_one, R.string.download_telegram_tips_one, R.string.download_others_apps_tips_one};
        // what each first step names (the page's first tab)
        int[] firstTaps = {R.string.the_more_icon, R.string.the_more_icon, R.string.the_share_icon, R.string.the_share_icon,
                R.string.the_share_icon, R.string.the_image_or_video, R.string.the_image, R.string.share_option};
        for (int i = 0; i < rows.length; i++) {
            assertTrue(rows[i].getHeight() > 0);
            tap(rows[i]);
            idle(1);
            if (i < 7) {
                tap(((AppNavigationDialogFragment) fragment.getChildFragmentManager().findFragmentByTag("AppNavigationDialogFragment"))
                        .contentText);
                idle(1);
            }
            Intent intent = shadowOf(fromApp).getNextStartedActivity();
            while (intent != null && !DownloadFromAppTipsActivity.class.getName().equals(intent.getComponent().getClassName())) {
                intent = shadowOf(fromApp).getNextStartedActivity();
            }
            DownloadFromAppTipsActivity tips = Robolectric.buildActivity(DownloadFromAppTipsActivity.class, intent).setup().get();
            idle(1);
            Fragment page = tips.getSupportFragmentManager().findFragmentByTag("f" + tips.tipsViewPager.getCurrentItem());
            Fragment steps = page.getChildFragmentManager().findFragmentByTag("f0");
            android.widget.TextView first = steps.requireView().findViewById(R.id.tv_message_one);
            assertEquals(tips.getString(firstSteps[i], tips.getString(firstTaps[i])), first.getText().toString());
            assertTrue(first.getHeight() > 0);
        }
    }

    /**
     * Home's Social apps opens the download-from-app screen, whose Others row opens the tips; a
     * link copied in another app meanwhile is handed back on return to that screen, which detects
     * it, and its answer (the error dialog's open in browser) opens the link in the browser tab.
     */
    @Test
    public void aLinkCopiedWhileTheTipsShowIsDetectedAndItsAnswerReachesHome() throws Exception {
        String link = "https://www.instagram.com/p/Cabc123/";
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        idle(3);
        clickText(main.getCurrentFragment().requireView(), main.getString(R.string.social_apps));
        Intent fromAppIntent = nextStartedForResult(main, DownloadFromAppActivity.class);
        DownloadFromAppActivity fromApp = Robolectric.buildActivity(DownloadFromAppActivity.class, fromAppIntent).setup().get();
        idle(1);
        DownloadFromAppFragment fragment = (DownloadFromAppFragment) fromApp.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        tap(fragment.othersLayout);
        Intent tipsIntent = nextStartedForResult(fromApp, DownloadFromAppTipsActivity.class);
        ActivityController<DownloadFromAppTipsActivity> tips = Robolectric.buildActivity(DownloadFromAppTipsActivity.class, tipsIntent).setup();
        idle(1);
        // in another app the user copies a post's link, then comes back to the tips
        main.getSystemService(android.content.ClipboardManager.class)
                .setPrimaryClip(android.content.ClipData.newPlainText(null, "see " + link));
        tips.pause().stop().restart().start().resume();
        waitUntil(() -> tips.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tips.get()).getResultCode());
        shadowOf(fromApp).receiveResult(tipsIntent, shadowOf(tips.get()).getResultCode(), shadowOf(tips.get()).getResultIntent());
        waitUntil(() -> fragment.getChildFragmentManager().findFragmentByTag("DetectingDialogFragment") != null);
        assertEquals(link, shadowOf(fragment.downloadBottomSheet.webView).getLastLoadedUrl());

        idle(31);
        View error = ((Fragment) fragment.getChildFragmentManager().findFragmentByTag("DetectFromAppErrorMessageDialogFragment")).requireView();
        launcher.Finger.tap(error.findViewById(R.id.btn_open_browser));
        assertTrue(fromApp.isFinishing());
        shadowOf(main).receiveResult(fromAppIntent, shadowOf(fromApp).getResultCode(), shadowOf(fromApp).getResultIntent());
        idle(1);
        assertEquals(link, shadowOf(currentTab(main).webView).getLastLoadedUrl());
    }

    private static int downloadedCount(Context context) {
        try (DownloadCursor cursor = DownloadedTaskController.getInstance(context).database.query(new DownloadedTaskDao.QueryParams())) {
            return cursor.getCount();
        }
    }

    private static DownloadedTaskData downloaded(Context context, String url) {
        try (DownloadCursor cursor = DownloadedTaskController.getInstance(context).database.query(new DownloadedTaskDao.QueryParams())) {
            while (cursor.moveToNext()) {
                DownloadedTaskData data = cursor.toTaskData();
                if (url.equals(data.url)) {
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * Clipboard link detection: back in the app with a copied link, the main screen offers it; the
     * offer opens it in the browser tab and clears the clipboard. Copied text without a link offers
     * nothing.
     */
    @Test
    public void copiedLinkIsOfferedOnComingBackAndOpens() throws Exception {
        mainController = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        idle(3);
        MainActivity main = mainController.get();
        android.content.ClipboardManager clipboard = main.getSystemService(android.content.ClipboardManager.class);
        String tag = "LinkFromCopyDetectedDialogFragment";

        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, "no link here"));
        mainController.pause().stop().restart().start().resume();
        idle(1);
        assertNull(main.getSupportFragmentManager().findFragmentByTag(tag));

        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, "watch https://example.org/clip now"));
        mainController.pause().stop().restart().start().resume();
        idle(1);
        MainActivity.LinkCopiedDialogFragment offer = (MainActivity.LinkCopiedDialogFragment)
                main.getSupportFragmentManager().findFragmentByTag(tag);
        android.view.View view = offer.requireView();
        assertEquals("https://example.org/clip", ((android.widget.TextView) view.findViewById(R.id.tv_link)).getText().toString());
        tap(view.findViewById(R.id.btn_open_link));
        idle(1);
        assertEquals("https://example.org/clip", shadowOf(currentTab(main).webView).getLastLoadedUrl());
        assertFalse(clipboard.hasPrimaryClip());

        // an app's link is offered for download: the download-from-app screen opens with it
        String reel = "https://www.instagram.com/p/Cabc123/";
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, reel));
        mainController.pause().stop().restart().start().resume();
        idle(1);
        view = main.getSupportFragmentManager().findFragmentByTag(tag).requireView();
        assertEquals(main.getString(R.string.app_link_detected, main.getString(R.string.instagram)),
                ((android.widget.TextView) view.findViewById(R.id.tv_link_copied)).getText().toString());
        tap(view.findViewById(R.id.btn_open_link));
        idle(1);
        Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(DownloadFromAppActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(reel, next.getStringExtra("url"));

        // Clear clipboard empties it and closes the offer
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, "https://example.org/other"));
        mainController.pause().stop().restart().start().resume();
        idle(1);
        tap(main.getSupportFragmentManager().findFragmentByTag(tag).requireView().findViewById(R.id.btn_clear_clipboard));
        idle(1);
        assertFalse(clipboard.hasPrimaryClip());
        assertNull(main.getSupportFragmentManager().findFragmentByTag(tag));
    }

    /**
     * The Downloading tab's "How to download videos" opens the guide: Next pages through its four
     * pages, the back arrow steps back, and "Try now" on the last page ends it.
     */
    @Test
    public void howToDownloadGuidePagesThroughAndEnds() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        idle(3);
        launcher.Finger.tap(main.getTabActivityDelegate().tabLayout.getTabAt(2).view);
        idle(1);
        tap(main.getCurrentFragment().requireView().findViewById(R.id.rl_how_to_download));
        Intent intent = shadowOf(main).getNextStartedActivity();
        while (intent != null && !WebBrowserNavigationActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(main).getNextStartedActivity();
        }
        WebBrowserNavigationActivity guide = Robolectric.buildActivity(WebBrowserNavigationActivity.class, intent).setup().get();
        idle(1);
        for (int page = 1; page <= 3; page++) {
            tap(guide.nextButton);
            idle(1);
            assertEquals(page, guide.viewPager.getCurrentItem());
        }
        assertEquals(guide.getString(R.string.try_now), guide.nextButton.getText().toString());
        assertTrue(guide.closeButton.isShown());
        tap(guide.prevButton);
        idle(1);
        assertEquals(2, guide.viewPager.getCurrentItem());
        assertEquals(guide.getString(R.string.next), guide.nextButton.getText().toString());
        tap(guide.nextButton);
        idle(1);
        tap(guide.nextButton);
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
    }

    /** A finger's tap on the middle of a view, sent to its window (whatever lies on top takes it). */
    private static void tap(android.view.View target) {
        finger(target, 0.5f, 0, 0);
    }

    /**
     * A finger put on a view (across its middle, at the given share of its height from the top)
     * and moved by (dx, dy) before it lifts, sent to the window.
     */
    private static void finger(android.view.View target, float down, int dx, int dy) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() * down;
        android.view.View window = target.getRootView();
        long now = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle(1);
    }

    /**
     * The web view runs the page scan's script as the shown page answers it: its videos, then its
     * pictures; asked for the page's title and picture (its og:image), it answers those.
     */
    @org.robolectric.annotation.Implements(WebView.class)
    public static class PageScript extends ShadowWebView {
        public static String videos = "[]";
        static String pictures = "[]";
        public static String picture = "";

        @Override
        @org.robolectric.annotation.Implementation
        protected void evaluateJavascript(String script, android.webkit.ValueCallback<String> callback) {
            super.evaluateJavascript(script, callback);
            if (video.parse.JsInjector.PAGE_SCRIPT.equals(script)) {
                callback.onReceiveValue("{\"title\":\"Cats\",\"thumbnail_url\":" + org.json.JSONObject.quote(picture) + "}");
            }
            if (video.parse.JsInjector.DETECT_SCRIPT.equals(script)) {
                video.parse.JsInjector.JsBridge page = (video.parse.JsInjector.JsBridge) getJavascriptInterface(video.parse.JsInjector.BRIDGE_NAME);
                page.onMediaInfo(getUrl(), "{\"title\":\"Cats\",\"thumbnail_url\":" + org.json.JSONObject.quote(picture)
                        + ",\"video_url_list\":" + videos + "}");
                page.onImageList(getUrl(), "{\"title\":\"Cats\",\"image_list\":" + pictures + "}");
            }
        }
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
    }
}
