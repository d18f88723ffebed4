/*
 * Records three visits, the third repeating the first URL, then drives the history presenter
 * through a stub View that copies each cursor it is shown into shown and logs progress and cleared
 * calls in events. Each presenter action is followed by waiting for the next entry in shown, so
 * shown.get(n) is the list after the n-th refresh: both pages, then the a.example page alone, then
 * nothing.
 */
package browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.drasavik.main.ui.presenter.WebBrowserHistoryPresenter;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import browserdb.HistoryDatabase;
import contract.WebBrowserHistoryView;
import history.HistoryCursorHolder;

/**
 * Job 3 (history): visited pages are recorded (a second visit updates the row), listed newest
 * first, one is deleted and then all are cleared, through the history screen's presenter.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * One URL list per showHistory call, kept in call order.
     */
    private final List<List<String>> shown = new ArrayList<>();
    private final List<String> events = new ArrayList<>();

    private void waitForShows(int count) throws InterruptedException {
        BrowseFromStartTest.waitUntil(() -> shown.size() >= count);
        // The exact count fails the test if a refresh came that no action asked for.
        assertEquals(count, shown.size());
    }

    @Test
    public void visitsAreRecordedListedDeletedAndCleared() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HistoryDatabase history = new HistoryDatabase(context);
        history.recordVisit(new URL("https://a.example/one"), "One");
        // The 5 ms pauses give each visit a later timestamp, so the repeat of a.example is the
        // newest and lists first.
        Thread.sleep(5);
        history.recordVisit(new URL("https://b.example/two"), "Two");
        Thread.sleep(5);
        history.recordVisit(new URL("https://a.example/one"), "One again");
        assertEquals(1, history.countByHost("b.example"));

        WebBrowserHistoryPresenter presenter = new WebBrowserHistoryPresenter();
        presenter.attachView(new View(context));
        presenter.start();
        waitForShows(1);
        assertEquals(List.of("https://a.example/one", "https://b.example/two"), shown.get(0));

        HistoryCursorHolder all = history.queryAll();
        // Position 1 is taken as the b.example row, the older of the two.
        all.moveToPosition(1);
        long twoId = all.getId();
        all.close();
        presenter.deleteHistory(twoId);
        waitForShows(2);
        assertEquals(List.of("https://a.example/one"), shown.get(1));

        presenter.startClearCache();
        waitForShows(3);
        assertTrue(shown.get(2).isEmpty());
        // Progress must be the first event; cleared may come before or after the empty list shows,
        // so only its presence is checked.
        assertEquals("progress", events.get(0));
        assertTrue(events.contains("cleared"));
    }

    private final class View implements WebBrowserHistoryView {
        private final Context context;

        View(Context context) {
            this.context = context;
        }

        @Override public Context getContext() { return context; }

        @Override
        public void showHistory(HistoryCursorHolder cursor) {
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                urls.add(cursor.getUrl());
            }
            // Each cursor is closed once its URLs are copied out, so none stays open between
            // refreshes.
            cursor.close();
            shown.add(urls);
        }

        @Override public void showClearingProgress(String taskId) { events.add("progress"); }
        @Override public void onHistoryCleared() { events.add("cleared"); }
    }
}
