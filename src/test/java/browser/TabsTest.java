package browser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ads.loader.WebBrowserTabController;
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
    public void tabsAreKeptAcrossRestarts() {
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

        tabs.deleteAllTabs();
        assertEquals(0, tabs.getAllTabIds().length);
        assertEquals(0, tabs.getCurrentTabId());
    }
}
