package browser;

import static browser.BrowseFromStartTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.HomePageTest.touch;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drasavik.main.business.shortcut.ui.activity.SearchShortcutActivity;
import com.drasavik.main.business.shortcut.ui.activity.WebsiteShortcutActivity;
import com.drasavik.main.ui.activity.MainActivity;
import com.welvelix.common.ui.view.TitleBar;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.browser.HomeFragment;
import app.browser.WebBrowserFragment;
import app.browser.WebBrowserFragment2;
import app.dialog.TwoLineEditDialogFragment;
import app.download.model.LinkInfo;
import app.links.LinkStore;
import browserdb.HistoryDatabase;
import pdownloader.social.media.saver.video.downloader.R;

/** Job 3: a website shortcut is added from the home page, edited there and opened; the shortcut search finds sites. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ShortcutsTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row or tile showing the text (the nearest view that takes the click). */
    private static View row(View root, String text, boolean longClick) {
        View view = find(root, text);
        assertNotNull(text, view);
        while (!(longClick ? view.isLongClickable() : view.hasOnClickListeners())) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Types into a field as a soft keyboard does, then presses the keyboard's action key: the
     * action the field asks for, or Enter (a new line) where it asks none. Returns the action.
     */
    private static int typeAndPressKey(EditText field, String text) {
        EditorInfo info = new EditorInfo();
        InputConnection keyboard = field.onCreateInputConnection(info);
        keyboard.commitText(text, 1);
        int action = info.imeOptions & EditorInfo.IME_MASK_ACTION;
        if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0 || action <= EditorInfo.IME_ACTION_NONE) {
            keyboard.commitText("\n", 1);
        } else {
            keyboard.performEditorAction(action);
        }
        idle();
        return action;
    }

    /** Fills a two-line (name, address) dialog, the address with the keyboard, and confirms it. */
    private static void fill(TwoLineEditDialogFragment dialog, String name, String url) {
        assertNotNull(dialog);
        dialog.firstEdit.setText(name);
        dialog.secondEdit.setText("");
        typeAndPressKey(dialog.secondEdit.getEditText(), url);
        touch(dialog.positiveButton);
        idle();
    }

    private MainActivity main;
    private Intent asked;
    private WebsiteShortcutActivity shortcuts;

    /** The shortcut screen, then its search (the title bar's "Add shortcut"). */
    private SearchShortcutActivity openSearchScreen() throws InterruptedException {
        openShortcutScreen();
        TitleBar bar = shortcuts.findViewById(R.id.title_bar);
        touch(bar.findViewById(R.id.th_btn_title_more));
        touch(row(bar.popupWindow.getContentView(), shortcuts.getString(R.string.add_shortcut), false));
        idle();
        Intent search = shadowOf(shortcuts).getNextStartedActivityForResult().intent;
        assertEquals(SearchShortcutActivity.class.getName(), search.getComponent().getClassName());
        return Robolectric.buildActivity(SearchShortcutActivity.class, search).setup().get();
    }

    /** The main screen from its start, then the shortcut screen its home page's "Add" tile opens (its sites read on a worker). */
    private void openShortcutScreen() throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        idle();
        // the home page's tiles are read on a worker
        waitUntil(() -> find(((HomeFragment) main.getCurrentFragment()).recyclerView, main.getString(R.string.add)) != null);
        touch(row(((HomeFragment) main.getCurrentFragment()).recyclerView, main.getString(R.string.add), false));
        idle();
        asked = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(WebsiteShortcutActivity.class.getName(), asked.getComponent().getClassName());
        shortcuts = Robolectric.buildActivity(WebsiteShortcutActivity.class, asked).setup().get();
        waitUntil(() -> shortcuts.loadingProgress.getVisibility() == View.GONE);
    }

    /** A site tapped in the shortcut screen's grid joins the home page, and its cell shows it added. */
    @Test
    public void aSiteTappedInTheGridJoinsAndShowsAdded() throws Exception {
        openShortcutScreen();
        touch(row(shortcuts.findViewById(R.id.shortcut_rv), "YouTube", false));
        waitUntil(() -> LinkStore.getLinks().size() == 1);
        waitUntil(() -> row(shortcuts.findViewById(R.id.shortcut_rv), "YouTube", false)
                .findViewById(R.id.success_iv).getVisibility() == View.VISIBLE);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void websiteShortcutIsAddedEditedAndOpenedFromTheHomePage() throws Exception {
        SearchShortcutActivity searchScreen = openSearchScreen();
        HomeFragment home = (HomeFragment) main.getCurrentFragment();

        // the search screen's add button asks for a name (the typed words) and an address
        searchScreen.searchEditText.getEditText().setText("Example");
        touch(searchScreen.findViewById(R.id.add_new_btn));
        idle();
        TwoLineEditDialogFragment add = (TwoLineEditDialogFragment) searchScreen.getSupportFragmentManager()
                .findFragmentByTag("AddWebsiteShortcutDialogFragment");
        assertEquals("Example", add.firstEdit.getText().toString());
        // the site gives its own icon (wider than tall) at /favicon.ico
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicInteger iconAsked = new AtomicInteger();
        site.createContext("/favicon.ico", exchange -> {
            iconAsked.incrementAndGet();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(48, 16, BufferedImage.TYPE_INT_RGB), "png", png);
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        site.start();
        String address = "http://127.0.0.1:" + site.getAddress().getPort() + "/";
        fill(add, "Example", address);
        waitUntil(() -> LinkStore.getLinks().size() == 1);
        assertEquals(address, LinkStore.getLinks().get(0).url);

        // back on the home page the shortcut shows; a long press edits it
        searchScreen.finish();
        shortcuts.finish();
        shadowOf(main).receiveResult(asked, Activity.RESULT_CANCELED, null);
        HomeFragment back = home;
        waitUntil(() -> find(back.recyclerView, "Example") != null);
        // with no icon from the icon service, its tile shows the site's own icon
        waitUntil(() -> {
            android.graphics.drawable.Drawable icon = ((ImageView) row(back.recyclerView, "Example", false)
                    .findViewById(R.id.iv_fav_icon)).getDrawable();
            return iconAsked.get() > 0 && icon.getIntrinsicWidth() == 3 * icon.getIntrinsicHeight();
        });
        site.stop(0);
        launcher.Finger.longPress(row(home.recyclerView, "Example", true));
        idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // its menu says what each row does
        assertNotNull(find(menu.getContentView(), main.getString(R.string.delete)));
        launcher.Finger.tap(row(menu.getContentView(), main.getString(R.string.edit_shortcut), false));
        idle();
        fill((TwoLineEditDialogFragment) home.getChildFragmentManager()
                .findFragmentByTag("EditWebsiteShortcutDialogFragment"), "Example page", "https://example.org/page");
        ArrayList<LinkInfo> links = LinkStore.getLinks();
        assertEquals(1, links.size());
        assertEquals("Example page", links.get(0).name);
        assertEquals("https://example.org/page", links.get(0).url);

        // the edited shortcut shows and opens its address in the browser tab
        idle();
        HomeFragment shown = (HomeFragment) main.getCurrentFragment();
        waitUntil(() -> find(shown.recyclerView, "Example page") != null);
        home = shown;
        touch(row(home.recyclerView, "Example page", false));
        idle();
        assertTrue(main.getCurrentFragment() instanceof WebBrowserFragment);
        WebBrowserFragment browser = (WebBrowserFragment) main.getCurrentFragment();
        // the tab's page is added once a worker has made its tab row
        waitUntil(() -> browser.getChildFragmentManager()
                .findFragmentByTag(WebBrowserFragment.getTabFragmentTag(browser.currentTabId)) != null);
        WebBrowserFragment2 page = (WebBrowserFragment2) browser.getChildFragmentManager()
                .findFragmentByTag(WebBrowserFragment.getTabFragmentTag(browser.currentTabId));
        assertNotNull(page);
        assertEquals("https://example.org/page", shadowOf(page.webView).getLastLoadedUrl());
    }

    /**
     * The search screen lists the offered websites and the visited pages that hold the typed
     * words, or says that none does (and nothing before a search); a website chosen from the list shows as added on the shortcut
     * screen and joins the home page.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void searchScreenListsMatchesAndAChosenSiteJoinsTheHomePage() throws Exception {
        new HistoryDatabase(RuntimeEnvironment.getApplication()).recordVisit(new URL("https://vimeo.com/channels/staffpicks"), "Staff picks");
        SearchShortcutActivity searchScreen = openSearchScreen();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(shadowOf((android.view.inputmethod.InputMethodManager) searchScreen.getSystemService("input_method")).isSoftInputVisible());
        assertFalse(searchScreen.emptyView.isShown());
        // each search runs on the shared pool: the next words are typed only once the last
        // search's result shows, so that no earlier search's result comes after it. The
        // keyboard's key is Go, which lists the typed words' results.
        assertEquals(EditorInfo.IME_ACTION_GO, typeAndPressKey(searchScreen.searchEditText.getEditText(), "dailymotion"));
        waitUntil(() -> find(searchScreen.resultRecyclerView, "Dailymotion") != null);
        assertTrue(launcher.Finger.above(searchScreen.searchEditText, searchScreen.resultRecyclerView));
        assertEquals("dailymotion", searchScreen.searchEditText.getText().toString());
        searchScreen.searchEditText.setText("nothing-of-the-kind");
        waitUntil(() -> searchScreen.emptyView.getVisibility() == View.VISIBLE
                && searchScreen.resultRecyclerView.getVisibility() == View.GONE);
        assertEquals(searchScreen.getString(R.string.no_matching_shortcut),
                player.BookmarkJobTest.shown(searchScreen.emptyView).getText().toString());
        // the field's clear button shows while it holds text, and empties it
        View clear = searchScreen.searchEditText.closeIcon;
        assertTrue(clear.isShown() && clear.getHeight() > 0);
        touch(clear);
        assertEquals("", searchScreen.searchEditText.getText().toString());

        // the next word's results (typed with a capital) replace the last ones; a tapped site shows as added on the shortcut screen
        searchScreen.searchEditText.setText("Vimeo.com");
        waitUntil(() -> matchesShown(searchScreen) && find(searchScreen.resultRecyclerView, "Dailymotion") == null);
        touch(row(searchScreen.resultRecyclerView, "Vimeo", false));
        waitUntil(() -> LinkStore.getLinks().size() == 1);
        assertEquals("https://vimeo.com/", LinkStore.getLinks().get(0).url);
        searchScreen.finish();
        shadowOf(shortcuts).receiveResult(searchScreen.getIntent(), shadowOf(searchScreen).getResultCode(), null);
        waitUntil(() -> row(shortcuts.findViewById(R.id.shortcut_rv), "Vimeo", false)
                .findViewById(R.id.success_iv).getVisibility() == View.VISIBLE);
        assertTrue(launcher.Finger.above(shortcuts.findViewById(R.id.title_bar), shortcuts.findViewById(R.id.shortcut_rv)));

        shortcuts.finish();
        shadowOf(main).receiveResult(asked, Activity.RESULT_CANCELED, null);
        waitUntil(() -> find(((HomeFragment) main.getCurrentFragment()).recyclerView, "Vimeo") != null);
    }

    /** The offered website and the visited page that hold "vimeo.com" are listed. */
    private static boolean matchesShown(SearchShortcutActivity searchScreen) {
        return searchScreen.emptyView.getVisibility() == View.GONE && searchScreen.resultRecyclerView.getVisibility() == View.VISIBLE
                && find(searchScreen.resultRecyclerView, "Staff picks") != null && find(searchScreen.resultRecyclerView, "Vimeo") != null;
    }
}
