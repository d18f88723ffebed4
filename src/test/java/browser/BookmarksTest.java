/*
 * Adds two bookmark rows straight into the bookmark database, then has BookmarksPresenter load
 * them into a recording view, reverse the listed order, save it with saveAll and load again. The
 * inner view keeps each list it is shown and counts refreshList calls. settle and
 * BrowseFromStartTest.waitUntil poll those counts while the main looper idles, since the
 * presenter's results are waited for, not returned.
 */
package browser;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;

import com.drasavik.main.ui.presenter.BookmarksPresenter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.loader.BookmarkController;
import app.model.ShortcutItem;
import bookmark.BookmarkView;

/**
 * Job 3 (bookmarks): a new order of the bookmark list is saved and kept, through the bookmark
 * screen's presenter and its tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {
    /**
     * Copies of each list the view was shown, in call order; the inner View appends to it.
     */
    private final List<List<ShortcutItem>> shown = new ArrayList<>();
    private int refreshes;

    /**
     * Each bookmark's order value is set to its own row id, so a later insert gets the higher
     * value; the first load expects news before video.
     */
    private long add(BookmarkController controller, String title, String url) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("title", title);
        values.put("create_time_utc", System.currentTimeMillis());
        values.put("last_visit_time_utc", System.currentTimeMillis());
        long id = controller.bookmarkDb.openHelper.getWritableDatabase().insert("bookmark", null, values);
        controller.bookmarkDb.setBookmarkOrder(id, id);
        return id;
    }

    /**
     * Waits up to waitUntil's 30 s for at least expectedShows lists, then requires exactly that
     * many, so an extra showBookmarks call also fails.
     */
    private void settle(int expectedShows) throws InterruptedException {
        BrowseFromStartTest.waitUntil(() -> shown.size() >= expectedShows);
        assertEquals(expectedShows, shown.size());
    }

    @Test
    public void reorderedBookmarksAreKeptInTheirNewOrder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BookmarkController controller = BookmarkController.getInstance(context);
        long news = add(controller, "News", "https://news.example/");
        long video = add(controller, "Videos", "https://video.example/");

        BookmarksPresenter presenter = new BookmarksPresenter();
        presenter.attachView(new View(context, presenter));
        presenter.load();
        settle(1);
        assertEquals(List.of(news, video), ids(shown.get(0)));

        // the edit mode's drag order, saved when the mode ends, is the order listed from then on
        List<ShortcutItem> reordered = new ArrayList<>(shown.get(0));
        java.util.Collections.reverse(reordered);
        presenter.saveAll(reordered);
        // the list is refreshed once every new position is written
        BrowseFromStartTest.waitUntil(() -> refreshes == 1);
        presenter.load();
        settle(2);
        assertEquals(List.of(video, news), ids(shown.get(1)));
    }

    private static List<Long> ids(List<ShortcutItem> bookmarks) {
        List<Long> ids = new ArrayList<>();
        for (ShortcutItem bookmark : bookmarks) {
            ids.add(bookmark.id);
        }
        return ids;
    }

    private final class View implements BookmarkView {
        private final Context context;
        private final BookmarksPresenter presenter;

        View(Context context, BookmarksPresenter presenter) {
            this.context = context;
            this.presenter = presenter;
        }

        @Override public Context getContext() { return context; }
        /**
         * The list is copied, so the recorded order stays as it was at this call even if the
         * passed list changes later.
         */
        @Override public void showBookmarks(List<ShortcutItem> bookmarks) { shown.add(new ArrayList<>(bookmarks)); }
        @Override public void openEditFragment(ShortcutItem bookmark) { }
        @Override public void refreshList() { refreshes++; }
        /**
         * Routed back to presenter.load, so a reload the presenter asks of its view adds one more
         * shown list, which settle counts.
         */
        @Override public void loadBookmarks() { presenter.load(); }
    }
}
