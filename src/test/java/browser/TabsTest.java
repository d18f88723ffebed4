package browser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.drasavik.main.ui.presenter.DownloadFromWebBrowserPresenter;

import java.util.ArrayList;
import java.util.List;

import app.ads.loader.WebBrowserTabController;
import contract.WebBrowserHostView;
import app.db.DatabaseHelper;
import app.settings2.AppPrefs;

/**
 * Job 2 (tabs): tabs opened in the browser are rows that outlive the process; the current tab comes
 * back after a restart, and closing a tab's group closes its tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BrowserTestApp.class)
public class TabsTest {
    private static WebBrowserTabController restart(Context context) {
        WebBrowserTabController.sInstance = null;
        DatabaseHelper.instance.close();
        DatabaseHelper.instance = null;
        return WebBrowserTabController.getInstance(context);
    }

    @Test
    public void tabsAreKeptAcrossRestarts() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WebBrowserTabController tabs = WebBrowserTabController.getInstance(context);
        long first = tabs.createTab(0);
        long second = tabs.createTab(first);
        assertEquals(second, AppPrefs.getCurrentTabId(context));

        tabs = restart(context);
        assertEquals(second, tabs.getCurrentTabId());
        assertArrayEquals(new long[]{first, second}, tabs.getAllTabIds());
        assertEquals(first, tabs.tabTable.getTab(second).openerTabId);
        assertEquals(2, tabs.countTabGroups());

        // the group of the current tab goes, with its tab (foreign key cascade); the tab before it
        // becomes current
        tabs.tabGroupTable.helper.getWritableDatabase().delete("tab_group", "_id = ?",
                new String[]{String.valueOf(tabs.tabTable.getTab(second).groupId)});
        assertNull(tabs.tabTable.getTab(second));
        assertEquals(first, tabs.getCurrentTabId());

        // the browser tab of the main screen: a url opens in a new tab, which gets the page's
        // title; selecting the browser opens the current tab
        DownloadFromWebBrowserPresenter presenter = new DownloadFromWebBrowserPresenter();
        Host host = new Host(context);
        presenter.attachView(host);
        presenter.createTab(first, "https://news.example/");
        settle(host, 1);
        long opened = tabs.getCurrentTabId();
        assertEquals("navigate " + opened + " https://news.example/", host.calls.get(0));
        assertEquals(first, tabs.tabTable.getTab(opened).openerTabId);
        presenter.updateTabTitle(opened, "News");
        presenter.onTabSelected();
        settle(host, 2);
        assertEquals("open " + opened, host.calls.get(1));
        assertEquals("News", tabs.tabTable.getTab(opened).title);

        // with every tab closed the browser tab leaves
        tabs.deleteAllTabs();
        assertEquals(0, tabs.getAllTabIds().length);
        presenter.onTabSelected();
        settle(host, 3);
        assertEquals("remove", host.calls.get(2));
    }

    private static void settle(Host host, int count) throws InterruptedException {
        for (int i = 0; i < 150 && host.calls.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, host.calls.size());
    }

    private static final class Host implements WebBrowserHostView {
        final Context context;
        final List<String> calls = new ArrayList<>();

        Host(Context context) {
            this.context = context;
        }

        @Override public Context getContext() { return context; }
        @Override public void openTab(long tabId) { calls.add("open " + tabId); }
        @Override public void removeSelf() { calls.add("remove"); }
        @Override public void onTabSelected() { }
        @Override public void activateTab() { }
        @Override public void deactivateTab() { }
        @Override public void navigate(long tabId, String newUrl) { calls.add("navigate " + tabId + " " + newUrl); }
        @Override public void openNewTab(long tabId, String newUrl) { }
        @Override public void showTabManagePage() { }
    }
}
