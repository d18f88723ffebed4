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
import com.drasavik.main.ui.presenter.WebBrowserManageTabPresenter;

import app.model.MediaRecord;
import app.model.SelectionState;
import contract.WebBrowserHostView;
import contract.WebBrowserManageTabView;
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
        settle(host.calls, count);
    }

    private static void settle(List<String> calls, int count) throws InterruptedException {
        for (int i = 0; i < 150 && calls.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, calls.size());
    }

    /**
     * The tab manager lists the tab groups (the current one marked), opens a chosen tab, closes a
     * tab (the current tab moves to its opener), adds a tab and closes all.
     */
    @Test
    public void tabManagerSelectsClosesAddsAndClosesAll() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WebBrowserTabController tabs = WebBrowserTabController.getInstance(context);
        long first = tabs.createTab(0);
        long second = tabs.createTab(first);
        WebBrowserManageTabPresenter presenter = new WebBrowserManageTabPresenter();
        Manager manager = new Manager(context);
        presenter.attachView(manager);

        presenter.loadTabGroups();
        settle(manager.calls, 1);
        assertEquals("show 1 of 2", manager.calls.get(0));
        SelectionState secondGroup = manager.groups.get(1);
        assertEquals(second, ((MediaRecord) secondGroup.selectedItems.get(0)).id);

        presenter.selectTab(manager.groups.get(0).selectedCount);
        settle(manager.calls, 2);
        assertEquals("selected " + first, manager.calls.get(1));

        // closing the current tab's group makes its opener current
        presenter.closeTab(secondGroup.selectedCount);
        settle(manager.calls, 3);
        assertEquals("closed [" + second + "] switched", manager.calls.get(2));
        assertEquals(first, AppPrefs.getCurrentTabId(context));

        presenter.addTab("https://new.example/");
        settle(manager.calls, 4);
        long added = tabs.getCurrentTabId();
        assertEquals("new " + added + " https://new.example/", manager.calls.get(3));

        presenter.refreshTabGroups();
        settle(manager.calls, 5);
        assertEquals("removed [" + first + ", " + added + "]", manager.calls.get(4));
        assertEquals(0, tabs.getAllTabIds().length);
    }

    private static final class Manager implements WebBrowserManageTabView {
        final Context context;
        final List<String> calls = new ArrayList<>();
        List<SelectionState> groups;

        Manager(Context context) {
            this.context = context;
        }

        @Override public Context getContext() { return context; }

        @Override
        public void showTabs(int selectedIndex, List tabs) {
            groups = new ArrayList<>(tabs);
            calls.add("show " + selectedIndex + " of " + tabs.size());
        }

        @Override public void updateTitleBar(int tabCount, boolean showCount) { }
        @Override public void onTabSelected(long tabId) { calls.add("selected " + tabId); }

        @Override
        public void onTabsClosed(long[] tabIds, boolean currentTabSwitched) {
            calls.add("closed " + java.util.Arrays.toString(tabIds) + (currentTabSwitched ? " switched" : ""));
        }

        @Override public void onTabsRemoved(long[] tabIds) { calls.add("removed " + java.util.Arrays.toString(tabIds)); }
        @Override public void finishWithNewTab(long tabId, String url) { calls.add("new " + tabId + " " + url); }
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
