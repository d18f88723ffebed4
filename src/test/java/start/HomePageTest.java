/*
 * Tests the home tab of MainActivity under Robolectric. Before the screen starts, each test seeds
 * the stores Home reads: shortcuts in LinkStore, visits in HistoryDatabase, rows in the
 * downloaded-task database, remote config values and preferences. It then works the screen with
 * real dispatched touch events. When Home starts an activity for a result, the test builds that
 * activity itself with Robolectric, works it, and feeds its result back through receiveResult, so
 * every screen change is explicit. Home loads its lists on worker threads, so most checks poll
 * with waitFor. startMain, browserPage, findText, touch and tap are shared with the other tests in
 * the package.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasavik.main.ui.activity.AppRalviLinActivity;
import com.drasavik.main.ui.activity.MainActivity;
import com.drasavik.main.ui.activity.WebBrowserEditUrlActivity;
import com.drasavik.main.ui.activity.WebBrowserNavigationActivity;
import com.drasavik.main.ui.activity.video.DownloadTaskVideoPlayerActivity;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ads.loader.DownloadDirProvider;
import app.browser.HomeFragment;
import app.download2.DownloadedTaskController;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import app.browser.WebBrowserFragment;
import app.browser.WebBrowserFragment2;
import app.download.model.LinkInfo;
import app.links.LinkStore;
import app.settings2.AppPrefs;
import browserdb.HistoryDatabase;
import pdownloader.social.media.saver.video.downloader.R;

/** The home tab of the main screen: its search box, website shortcuts, recently viewed pages and downloads. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    /**
     * Adds a second of idling after the main screen starts, so Home's first background loads can
     * arrive before the test looks at its list.
     */
    public static MainActivity startMain() throws InterruptedException {
        MainActivity main = MainScreenTest.startMain();
        FirstLaunchTest.idleFor(1);
        return main;
    }

    /** The address the browser tab's current page was told to load. */
    static String browserPage(MainActivity main) throws InterruptedException {
        // This idle lets a tab switch the caller just triggered settle before the browser fragment
        // is looked for.
        FirstLaunchTest.idleFor(1);
        // the browser tab shows a page that has been given its address
        java.util.function.Supplier<WebBrowserFragment2> page = () -> main.getCurrentFragment() instanceof WebBrowserFragment browser
                ? (WebBrowserFragment2) browser.getChildFragmentManager().findFragmentByTag(WebBrowserFragment.getTabFragmentTag(browser.currentTabId))
                : null;
        // The supplier gives null while the current fragment is not the browser or the tab's page
        // fragment is not added yet. waitFor keeps polling until a page exists and a URL has been
        // recorded on its web view.
        player.PlayJobTest.waitFor(() -> page.get() != null && page.get().webView != null
                && shadowOf(page.get().webView).getLastLoadedUrl() != null);
        // Robolectric's web view shadow records loadUrl calls without fetching anything, so this
        // is the address the app asked for.
        return shadowOf(page.get().webView).getLastLoadedUrl();
    }

    /**
     * Depth-first search in child order that returns the first match. isShown excludes views that
     * are hidden themselves or under a hidden ancestor, so invisible copies of the same text are
     * skipped. contentEquals compares characters only, so styled text still matches. Returns null
     * when nothing matches.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A finger's tap on the view's middle, sent to its window (scrolled into sight first, where its
     * parent scrolls): whatever lies on top there takes it, so a covered, empty or off-screen view fails.
     */
    public static void touch(View view) {
        // With immediate set to true, scrolling parents jump to bring the whole view into sight.
        // The idle lets that layout pass run before the view's position is read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Gets the view's centre in window coordinates; for example, a view at (100, 200) that is
        // 80×40 is touched at (140, 220).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The events go to the root view, so hit-testing picks the target as it would for a real
        // finger, and a view covering the point takes the touch.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP event comes 50 ms after DOWN at the same point, which is short enough to count as
        // a click rather than a long press.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Drains the click handling that the view posts when it receives UP.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row showing the text (the nearest clickable view holding it). */
    /** A 64-byte video written to file and recorded as downloaded at completeTime. */
    private static long addDownload(Context context, File file, long completeTime) throws java.io.IOException {
        // Writes 64 zero bytes, so the recorded fileSize of 64 matches the file on disk. The
        // returned insert id is what the player's task_id extra is checked against.
        Files.write(file.toPath(), new byte[64]);
        DownloadedTaskData data = new DownloadedTaskData();
        data.fileName = data.title = file.getName();
        data.filePath = file.getAbsolutePath();
        data.mimeType = "video/mp4";
        data.fileSize = 64;
        data.completeTime = completeTime;
        return DownloadedTaskController.getInstance(context).database.insert(data);
    }

    static void tap(MainActivity main, String text) throws InterruptedException {
        HomeFragment home = (HomeFragment) main.getCurrentFragment();
        // A one-element array lets the polling lambda pass the found view back out.
        View[] found = new View[1];
        // Home's lists are read on a worker: the row shows once they are
        player.PlayJobTest.waitFor(() -> {
            found[0] = findText(home.recyclerView, text);
            if (found[0] == null) {
                // further down the list
                home.recyclerView.scrollToPosition(home.adapter.getItemCount() - 1);
                shadowOf(Looper.getMainLooper()).idle();
                found[0] = findText(home.recyclerView, text);
            }
            return found[0] != null;
        });
        View view = found[0];
        assertNotNull(text, view);
        // Climbs from the text view to the nearest ancestor that has a click listener, since the
        // row rather than its label handles the tap.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        // A dispatched touch rather than performClick, so anything lying over the row would take
        // the tap and the check would fail.
        touch(view);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void searchBoxOpensTheBrowserOnWordsWithTheChosenEngine() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The engine is set before the main screen starts, so Home reads it on its first bind.
        AppPrefs.PREFS.setString(context, "search_engine", "DuckDuckGo");
        MainActivity main = startMain();
        HomeFragment home = (HomeFragment) main.getCurrentFragment();
        // Home's engine popup checks the engine in use
        com.drasavik.main.ui.view.SearchEnginLayout box = ((app.home.viewholder.SearchEngineViewHolder)
                home.recyclerView.findViewHolderForAdapterPosition(0)).layout;
        // Tapping the engine icon opens the engine popup, whose check mark should be on the engine
        // set above.
        touch(box.engineIcon);
        assertTrue(box.enginePopup.isShowing());
        assertTrue(box.enginePopup.duckCheck.isShown());
        box.enginePopup.dismiss();
        touch(box.searchBox);
        // Home starts the address screen for a result. Robolectric only records the request, and
        // the test builds the screen from its intent.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(WebBrowserEditUrlActivity.class.getName(), asked.getComponent().getClassName());

        // Yahoo chosen on the address screen, left with Back: Home's boxes (on top and in its list) show it
        WebBrowserEditUrlActivity editor = Robolectric.buildActivity(WebBrowserEditUrlActivity.class, asked).setup().get();
        touch(editor.searchEngineIcon);
        touch(editor.searchSuggestions.getContentView().findViewById(R.id.rl_yahoo));
        editor.onBackPressed();
        // Takes a reference to Home's current item list. The loop below waits, for up to 100
        // rounds, until the adapter holds a different list object, which shows Home rebuilt its
        // list after the result.
        Object shown = home.adapter.items;
        // Returns the editor's result code to Home with no data, as Back does.
        shadowOf(main).receiveResult(asked, shadowOf(editor).getResultCode(), null);
        for (int i = 0; i < 100 && home.adapter.items == shown; i++) {
            FirstLaunchTest.idleFor(0);
        }
        // Both Home's top search box and the one inside its list must now show the engine picked
        // on the address screen.
        assertEquals(R.drawable.ic_search_engin_yahoo, shadowOf(home.searchLayout.engineIcon.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_search_engin_yahoo, shadowOf(((app.home.viewholder.SearchEngineViewHolder)
                home.recyclerView.findViewHolderForAdapterPosition(0)).layout.engineIcon.getDrawable()).getCreatedFromResId());
        // and its popup, opened again, checks Yahoo alone
        box = ((app.home.viewholder.SearchEngineViewHolder) home.recyclerView.findViewHolderForAdapterPosition(0)).layout;
        touch(box.engineIcon);
        assertTrue(box.enginePopup.yahooCheck.isShown());
        assertFalse(box.enginePopup.duckCheck.isShown());
        box.enginePopup.dismiss();

        touch(box.searchBox);
        asked = shadowOf(main).getNextStartedActivityForResult().intent;
        editor = Robolectric.buildActivity(WebBrowserEditUrlActivity.class, asked).setup().get();
        editor.urlEditText.setText("funny cats");
        // Calling onEditorAction with the field's own IME action acts like pressing the keyboard's
        // action key.
        editor.urlEditText.onEditorAction(editor.urlEditText.getImeOptions()); // the keyboard's action key
        assertTrue(editor.isFinishing());
        // Hands the editor's result intent, which carries the typed words, back to the main
        // screen.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(editor).getResultIntent());

        // The two words reach the chosen engine's search URL with the space encoded as '+'.
        assertEquals("https://search.yahoo.com/search?p=funny+cats", browserPage(main));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void websiteShortcutAndRecentlyViewedPageShowAndOpen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A shortcut with a title and URL and a 0 for the third argument, added before Home loads.
        LinkStore.getInstance().addShortcut(new LinkInfo("Example", "https://example.com/", 0));
        new HistoryDatabase(context).recordVisit(new URL("https://news.example/today"), "News of today");
        new HistoryDatabase(context).recordVisit(new URL("https://news.example/weather"), "Weather now");
        MainActivity main = startMain();
        // Waits for the shortcut row, because Home reads its shortcuts on a worker thread.
        player.PlayJobTest.waitFor(() -> findText(((HomeFragment) main.getCurrentFragment()).recyclerView, "Example") != null);
        // a site the app keeps no picture of shows the plain favicon
        View example = findText(((HomeFragment) main.getCurrentFragment()).recyclerView, "Example");
        android.widget.ImageView icon = ((View) example.getParent()).findViewById(pdownloader.social.media.saver.video.downloader.R.id.iv_fav_icon);
        // Only waits for a drawable to arrive; the value returned is not used. The drawable is a
        // RoundedDrawable wrapping a bitmap, so the resource id is read from its source bitmap
        // below.
        DownloadedImagesTest.shownResource(() -> icon);
        assertEquals(pdownloader.social.media.saver.video.downloader.R.drawable.ic_vector_default_fav_icon,
                shadowOf(((com.makeramen.roundedimageview.RoundedDrawable) icon.getDrawable()).getSourceBitmap()).getCreatedFromResId());

        tap(main, "Example");
        assertEquals("https://example.com/", browserPage(main));

        // Tab 0 returns from the browser tab to Home.
        touch(main.getTabActivityDelegate().tabLayout.getTabAt(0).view);
        FirstLaunchTest.idleFor(1);
        tap(main, "News of today");
        assertEquals("https://news.example/today", browserPage(main));

        // Home's tabs button: a tab closed in the tab manager leaves Home's count once back
        touch(main.getTabActivityDelegate().tabLayout.getTabAt(0).view);
        FirstLaunchTest.idleFor(1);
        HomeFragment home = (HomeFragment) main.getCurrentFragment();
        // The tab count is read from the controller rather than assumed, because the earlier steps
        // opened pages in tabs.
        int before = app.ads.loader.WebBrowserTabController.getInstance(context).countTabGroups();
        player.PlayJobTest.waitFor(() -> String.valueOf(before).equals(home.tabCountText.getText().toString()));
        assertEquals(String.valueOf(before), home.tabCountText.getText().toString());
        touch(home.tabCountLayout);
        // Home starts the tab manager for a result, and the test builds it from the recorded
        // intent.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        org.robolectric.android.controller.ActivityController<com.drasavik.main.ui.activity.WebBrowserManageTabActivity> managing =
                Robolectric.buildActivity(com.drasavik.main.ui.activity.WebBrowserManageTabActivity.class, asked);
        com.drasavik.main.ui.activity.WebBrowserManageTabActivity manager = managing.setup().get();
        FirstLaunchTest.idleFor(1);
        player.PlayJobTest.waitFor(() -> manager.recyclerView.findViewHolderForAdapterPosition(0) != null);
        // Closes the tab in the manager's first row.
        touch(((app.download4.WebTabAdapter.TabViewHolder) manager.recyclerView.findViewHolderForAdapterPosition(0)).closeButton);
        FirstLaunchTest.idleFor(1);
        touch(manager.titleBar.backButton);
        assertTrue(manager.isFinishing());
        // Returns the manager's result to Home, as happens when its screen closes.
        shadowOf(main).receiveResult(asked, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        FirstLaunchTest.idleFor(1);
        // the tab's row goes on a worker, and Home reads its count anew on another
        player.PlayJobTest.waitFor(() -> app.ads.loader.WebBrowserTabController.getInstance(context).countTabGroups() == before - 1
                && (home.tabCountLayout.getVisibility() != View.VISIBLE || !String.valueOf(before).equals(home.tabCountText.getText().toString())));
        // One tab group fewer than before must remain.
        int left = app.ads.loader.WebBrowserTabController.getInstance(context).countTabGroups();
        assertEquals(before - 1, left);
        // With no tab groups left, Home hides the count layout; otherwise the text shows the new
        // count.
        assertEquals(left > 0, home.tabCountLayout.getVisibility() == View.VISIBLE);
        if (left > 0) {
            assertEquals(String.valueOf(left), home.tabCountText.getText().toString());
        }

        // a visit deleted in the history that Home's row opens leaves the row once back
        assertNotNull(findText(home.recyclerView, "Weather now"));
        // The "more" link of the recently viewed section opens the full history for a result.
        touch(home.requireView().findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_recently_view_more));
        Intent historyAsked = shadowOf(main).getNextStartedActivityForResult().intent;
        com.drasavik.main.ui.activity.WebBrowserHistoryActivity history = Robolectric.buildActivity(
                com.drasavik.main.ui.activity.WebBrowserHistoryActivity.class, historyAsked).setup().get();
        FirstLaunchTest.idleFor(1);
        player.PlayJobTest.waitFor(() -> findText(history.findViewById(pdownloader.social.media.saver.video.downloader.R.id.rv_history), "Weather now") != null);
        View visit = findText(history.findViewById(pdownloader.social.media.saver.video.downloader.R.id.rv_history), "Weather now");
        // Climbs from the visit's title to the nearest ancestor that contains the row's delete
        // button.
        while (visit.findViewById(pdownloader.social.media.saver.video.downloader.R.id.btn_delete) == null) {
            visit = (View) visit.getParent();
        }
        touch(visit.findViewById(pdownloader.social.media.saver.video.downloader.R.id.btn_delete));
        FirstLaunchTest.idleFor(1);
        player.PlayJobTest.waitFor(() -> findText(history.findViewById(pdownloader.social.media.saver.video.downloader.R.id.rv_history), "Weather now") == null);
        assertNull(findText(history.findViewById(pdownloader.social.media.saver.video.downloader.R.id.rv_history), "Weather now"));
        // Back closes the history screen, and its result is then forwarded to Home.
        history.onBackPressed();
        assertTrue(history.isFinishing());
        shadowOf(main).receiveResult(historyAsked, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
        FirstLaunchTest.idleFor(1);
        // Home reloads the recently viewed rows after the history result, so the deleted visit
        // disappears from its list.
        player.PlayJobTest.waitFor(() -> findText(home.recyclerView, "Weather now") == null);
        assertNull(findText(home.recyclerView, "Weather now"));
    }

    /** Home's recently viewed rows ask for their sites' pictures: Yahoo's sports pages their own, its other pages Yahoo's. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void recentlyViewedYahooSportsPageGetsItsOwnPicture() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Two visits on different hosts of one site, which Home is expected to give different
        // pictures: pic_icon_yahoo_sport and pic_icon_yahoo.
        new HistoryDatabase(context).recordVisit(new URL("https://sports.yahoo.com/nba/"), "Scores of today");
        new HistoryDatabase(context).recordVisit(new URL("https://www.yahoo.com/"), "Mail and news");
        // the app's pictures Glide is asked for (a Glide-made bitmap keeps no resource id here)
        java.util.Set<Integer> asked = java.util.concurrent.ConcurrentHashMap.newKeySet();
        // prepend puts this loader ahead of Glide's own loaders for Integer models, so every
        // resource id that is requested passes through handles first. A concurrent set is used
        // because Glide calls handles from its own threads.
        com.bumptech.glide.Glide.get(context).getRegistry().prepend(Integer.class, java.io.InputStream.class,
                new com.bumptech.glide.load.model.ModelLoaderFactory<Integer, java.io.InputStream>() {
                    @Override
                    public com.bumptech.glide.load.model.ModelLoader<Integer, java.io.InputStream> build(
                            com.bumptech.glide.load.model.MultiModelLoaderFactory factory) {
                        return new com.bumptech.glide.load.model.ModelLoader<>() {
                            @Override
                            public LoadData<java.io.InputStream> buildLoadData(Integer model, int width, int height,
                                    com.bumptech.glide.load.Options options) {
                                // Never called, because handles always refuses the model.
                                return null;
                            }

                            @Override
                            public boolean handles(Integer model) {
                                // Records the id, then returns false so Glide falls through to its
                                // normal resource loaders and image loading is unchanged.
                                asked.add(model);
                                return false;
                            }
                        };
                    }

                    @Override
                    public void teardown() {
                    }
                });
        MainActivity main = startMain();
        // The first wait covers the main-site row appearing and its picture being requested. The
        // second wait covers the sports page's own picture.
        player.PlayJobTest.waitFor(() -> findText(((HomeFragment) main.getCurrentFragment()).recyclerView, "Mail and news") != null
                && asked.contains(R.drawable.pic_icon_yahoo));
        player.PlayJobTest.waitFor(() -> asked.contains(R.drawable.pic_icon_yahoo_sport));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void recentlyDownloadedFileShowsAndOpens() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The file goes in the directory DownloadDirProvider gives for video/mp4, which is where
        // real downloads would land.
        File file = new File(DownloadDirProvider.getDestDir(context, "video/mp4"), "clip.mp4");
        file.getParentFile().mkdirs();
        long id = addDownload(context, file, 1000);
        // a second download whose file is then deleted outside the app
        File gone = new File(file.getParentFile(), "gone.mp4");
        // completeTime 2000 makes this download newer than clip.mp4, which has 1000.
        long goneId = addDownload(context, gone, 2000);
        MainActivity main = startMain();

        tap(main, "clip.mp4");
        FirstLaunchTest.idleFor(1);
        Intent opened = FirstLaunchTest.nextStarted();
        assertNotNull(opened);
        assertEquals(DownloadTaskVideoPlayerActivity.class.getName(), opened.getComponent().getClassName());
        // The player receives the id of the row that was tapped.
        assertEquals(id, opened.getLongExtra("task_id", -1));
        // it pages through all files (album -1), as from the Downloaded tab
        assertEquals(-1, opened.getLongExtra("album_id", 0));

        // its row says the file is gone, and Delete takes it off the list
        assertTrue(gone.delete());
        HomeFragment home = (HomeFragment) main.getCurrentFragment();
        View row = findText(home.recyclerView, "gone.mp4");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        // With the file missing, tapping its row shows the deleted-file dialog instead of opening
        // the player.
        touch(row);
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                home.getChildFragmentManager().findFragmentByTag("LocalFileDeletedDialogFragment");
        assertNotNull(dialog);
        View shown = dialog.getDialog().getWindow().getDecorView();
        assertNotNull(findText(shown, main.getString(pdownloader.social.media.saver.video.downloader.R.string.local_file_deleted)));
        // Delete is found by its visible text inside the dialog's own window, because the dialog
        // is not part of the activity's view tree.
        touch(findText(shown, main.getString(pdownloader.social.media.saver.video.downloader.R.string.delete)));
        player.PlayJobTest.waitFor(() -> findText(home.recyclerView, "gone.mp4") == null);
        assertNotNull(findText(home.recyclerView, "clip.mp4"));
        // Delete removes the database row as well as the Home row.
        assertNull(DownloadedTaskController.getInstance(context).database.getTask(goneId));

        // deleted on the Downloaded tab, the file leaves Home's row once Home's tab is tapped again
        touch(main.getTabActivityDelegate().tabLayout.getTabAt(3).view);
        FirstLaunchTest.idleFor(2);
        app.downloaded.list.DownloadedListFragment list = ((app.downloaded.list.DownloadedParentListFragment) main.getCurrentFragment()
                .getChildFragmentManager().findFragmentByTag("DownloadedParentListFragment")).findTaskListFragment();
        player.PlayJobTest.waitFor(() -> findText(list.recyclerView, "clip.mp4") != null);
        View listRow = findText(list.recyclerView, "clip.mp4");
        // Climbs up to the recycler's direct child, which is the row that holds the more button.
        while (listRow.getParent() != list.recyclerView) {
            listRow = (View) listRow.getParent();
        }
        // The row's more button opens a menu fragment, and its delete entry opens a confirmation
        // dialog; both are found by tag in the list's child fragment manager.
        touch(listRow.findViewById(pdownloader.social.media.saver.video.downloader.R.id.iv_more_btn));
        touch(list.getChildFragmentManager().findFragmentByTag("DownloadedMoreFragment").requireView()
                .findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_delete));
        touch(list.getChildFragmentManager().findFragmentByTag("DeleteDownloadingTaskDialogFragment").requireView()
                .findViewById(pdownloader.social.media.saver.video.downloader.R.id.btn_positive));
        FirstLaunchTest.idleFor(1);
        player.PlayJobTest.waitFor(() -> DownloadedTaskController.getInstance(context).database.getTask(id) == null);
        assertNull(DownloadedTaskController.getInstance(context).database.getTask(id));
        // Tapping Home's tab again makes Home read its downloads anew, and the file deleted on the
        // Downloaded tab is gone from Home's list.
        touch(main.getTabActivityDelegate().tabLayout.getTabAt(0).view);
        FirstLaunchTest.idleFor(1);
        player.PlayJobTest.waitFor(() -> findText(((HomeFragment) main.getCurrentFragment()).recyclerView, "clip.mp4") == null);
        assertNull(findText(((HomeFragment) main.getCurrentFragment()).recyclerView, "clip.mp4"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void proButtonShowsItsArtAndOpensTheUpgradeScreen() throws Exception {
        MainActivity main = startMain();
        ImageView pro = ((HomeFragment) main.getCurrentFragment()).proButton;
        assertNotNull(pro.getDrawable());
        // The upgrade screen is started for a result, so it is read from the for-result record.
        touch(pro);
        assertEquals(AppRalviLinActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * Home's website shortcuts fill two rows beside Add; the arrow under them shows the rest, and a
     * shortcut's long-press menu deletes it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void shortcutsBeyondTwoRowsShowUnderTheArrowAndOneIsDeleted() throws Exception {
        // Nine shortcuts are added, which is more than two rows can show.
        for (int i = 1; i <= 9; i++) {
            LinkStore.getInstance().addShortcut(new LinkInfo("Site" + i, "https://site" + i + ".example/", 0));
        }
        MainActivity main = startMain();
        HomeFragment home = (HomeFragment) main.getCurrentFragment();
        player.PlayJobTest.waitFor(() -> findText(home.recyclerView, "Site7") != null);
        // Site1 to Site7 fit beside Add in the two rows, and Site8 and later stay hidden until the
        // arrow is tapped.
        assertNull(findText(home.recyclerView, "Site8"));
        View grid = findText(home.recyclerView, "Site1");
        // Climbs from a shortcut's title to the shortcut grid that owns the arrow.
        while (!(grid instanceof com.drasavik.main.business.home.view.NavigationShortcutLayout)) {
            grid = (View) grid.getParent();
        }
        touch(((com.drasavik.main.business.home.view.NavigationShortcutLayout) grid).arrowImage);
        player.PlayJobTest.waitFor(() -> findText(home.recyclerView, "Site9") != null);
        assertNotNull(findText(home.recyclerView, "Site8"));

        View site2 = findText(home.recyclerView, "Site2");
        while (!site2.hasOnClickListeners()) {
            site2 = (View) site2.getParent();
        }
        // A long press opens a PopupWindow, which the test takes from the application shadow's
        // latest popup.
        launcher.Finger.longPress(site2);
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        launcher.Finger.tap(menu.getContentView().findViewById(R.id.delete_layout));
        player.PlayJobTest.waitFor(() -> findText(home.recyclerView, "Site2") == null);
        assertNull(findText(home.recyclerView, "Site2"));
        // Nine were added and one was deleted.
        assertEquals(8, LinkStore.getLinks().size());
        assertNotNull(findText(home.recyclerView, "Site9"));
    }

    /** The PIN tip's close button hides the tip (the home list is built again without it). */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void pinTipClosesForGood() throws Exception {
        MainActivity main = startMain();
        String tip = main.getString(pdownloader.social.media.saver.video.downloader.R.string.set_pin_tips);
        HomeFragment home = (HomeFragment) main.getCurrentFragment();
        View row = null;
        // Scrolls to the end and idles for up to 30 rounds, because the tip row sits low in the
        // list and Home's items arrive from worker threads.
        for (int i = 0; i < 30 && row == null; i++) {
            home.recyclerView.scrollToPosition(home.adapter.getItemCount() - 1);
            FirstLaunchTest.idleFor(1);
            row = findText(home.recyclerView, tip);
        }
        assertNotNull(row);
        // The close button is a sibling of the tip's text inside the same parent.
        touch(((View) row.getParent()).findViewById(pdownloader.social.media.saver.video.downloader.R.id.iv_close));
        FirstLaunchTest.idleFor(1);
        player.PlayJobTest.waitFor(() -> findText(home.recyclerView, tip) == null);
        assertNull(findText(home.recyclerView, tip));
    }

    /**
     * Home's guide card (shown by remote config) leads through the guide's pages; its "Try now" opens the
     * bundled guide page in the browser tab, whose practice video the floating button finds and downloads
     * as the bundled bytes, not counted as a day's download.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = browser.BrowseFromStartTest.PageScript.class)
    public void guideCardLeadsThroughTheGuideToItsPageInTheBrowser() throws Exception {
        // This remote config value turns on Home's guide card before the main screen starts.
        remoteconfig.RemoteConfig.getInstance().setValues(java.util.Map.of("app_ShowDownloadGuideCardOnHomeTab", "true"));
        MainActivity main = startMain();
        tap(main, main.getString(R.string.how_to_download));
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(WebBrowserNavigationActivity.class.getName(), asked.getComponent().getClassName());

        WebBrowserNavigationActivity guide = Robolectric.buildActivity(WebBrowserNavigationActivity.class, asked).setup().get();
        // Each Next tap moves the guide forward one page, and currentPage is polled because the
        // pager moves after the tap. After three taps it is on index 3, the last page.
        for (int page = 1; page < 4; page++) {
            assertEquals(main.getString(R.string.next), guide.nextButton.getText().toString());
            touch(guide.nextButton);
            int shown = page;
            player.PlayJobTest.waitFor(() -> guide.currentPage == shown);
        }
        assertEquals(main.getString(R.string.try_now), guide.nextButton.getText().toString());
        // the last page shows its own words and picture
        View last = ((androidx.recyclerview.widget.RecyclerView) guide.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(3).itemView;
        assertNotNull(findText(last, main.getString(R.string.fourth)));
        assertNotNull(findText(last, main.getString(R.string.find_it_in_downloaded)));
        assertEquals(R.drawable.pic_guide_d, shadowOf(((ImageView) last.findViewById(R.id.img_content)).getDrawable()).getCreatedFromResId());
        // Try now finishes the guide, and its result makes Home open the bundled guide page in the
        // browser tab.
        touch(guide.nextButton);
        assertTrue(guide.isFinishing());
        shadowOf(main).receiveResult(asked, shadowOf(guide).getResultCode(), shadowOf(guide).getResultIntent());

        String page = "file:///android_asset/guide/index.html";
        assertEquals(page, browserPage(main));

        // the page tells what to do and holds the practice video, which the page scan reports as the web view would
        String html = new String(main.getAssets().open("guide/index.html").readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(html.contains("tap the download button"));
        // Takes the src attribute of the page's first video tag.
        java.util.regex.Matcher video = java.util.regex.Pattern.compile("<video[^>]* src=\"([^\"]+)\"").matcher(html);
        assertTrue(video.find());
        String videoUrl = page.substring(0, page.lastIndexOf('/') + 1) + video.group(1);
        // The shadow class named in @Config returns this JSON as the page scan's result, which
        // reports the video as the web view would.
        browser.BrowseFromStartTest.PageScript.videos = "[{\"video_url\":\"" + videoUrl + "\",\"format\":\"mov\"}]";
        WebBrowserFragment tabs = (WebBrowserFragment) main.getCurrentFragment();
        WebBrowserFragment2 tab = (WebBrowserFragment2) tabs.getChildFragmentManager().findFragmentByTag(WebBrowserFragment.getTabFragmentTag(tabs.currentTabId));
        // Robolectric's web view runs no page lifecycle, so the test records the history entry and
        // calls the client's start and finish callbacks itself.
        shadowOf(tab.webView).pushEntryToHistory(page);
        shadowOf(tab.webView).getWebViewClient().onPageStarted(tab.webView, page, null);
        shadowOf(tab.webView).getWebViewClient().onPageFinished(tab.webView, page);
        // The floating button's counter reads 1 once the scan result has been handled.
        player.PlayJobTest.waitFor(() -> "1".equals(tab.movableFabLayout.detectedVideosCountTv.getText().toString()));
        // the guide's hand shows by the floating button
        player.BookmarkJobTest.shown(tab.movableFabLayout.guideIcon);
        touch(tab.movableFabLayout.detectedVideoFab);
        app.dialog.MediaSelectDialogFragment found = (app.dialog.MediaSelectDialogFragment) tab.getChildFragmentManager()
                .findFragmentByTag("ImageAndVideoDownloadSelectDialogFragment");
        // Waits until the dialog holds exactly one group and its loading dialog was created and is
        // no longer showing.
        player.PlayJobTest.waitFor(() -> found.groupedAdapter.items.size() == 1
                && found.loadingDialog != null && !found.loadingDialog.isShowing());
        // with nothing ticked, Download does nothing
        assertFalse(found.downloadButton.isEnabled());
        touch(found.downloadButton);
        assertTrue(found.isAdded());
        // Ticks the one group's checkbox, which enables Download.
        touch(found.mediaRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_select_group));
        touch(found.downloadButton);

        // it ends in the Downloaded list as the bundled file's bytes, and the day's download count stays
        java.util.function.Supplier<DownloadedTaskData> downloaded = () -> {
            // Searches every downloaded row for the video's URL. Try-with-resources closes the
            // cursor on every return path.
            try (app.cursor.DownloadCursor cursor = DownloadedTaskController.getInstance(main).database.query(new app.dao.DownloadedTaskDao.QueryParams())) {
                while (cursor.moveToNext()) {
                    if (videoUrl.equals(cursor.toTaskData().url)) {
                        return cursor.toTaskData();
                    }
                }
                return null;
            }
        };
        player.PlayJobTest.waitFor(() -> downloaded.get() != null);
        // The saved file must have exactly the same bytes as the bundled asset.
        assertTrue(java.util.Arrays.equals(main.getAssets().open("guide/assets/guide.mov").readAllBytes(),
                Files.readAllBytes(new File(downloaded.get().filePath).toPath())));
        // This download is expected to leave the daily download count preference at zero.
        assertEquals(0, AppPrefs.PREFS.getLong(main, "daily_download_count", 0));
    }
}
