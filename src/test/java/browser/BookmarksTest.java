package browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;

import com.drasavik.main.ui.presenter.BookmarksPresenter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ads.loader.BookmarkController;
import app.model.ShortcutItem;
import bookmark.BookmarkView;

/**
 * Job 3 (bookmarks): the bookmark list is loaded, a bookmark is edited, the list reordered and
 * bookmarks deleted, through the bookmark screen's presenter and its tasks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BrowserTestApp.class)
public class BookmarksTest {
    private final List<List<ShortcutItem>> shown = new ArrayList<>();
    private ShortcutItem edited;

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

    private void settle(int expectedShows) throws InterruptedException {
        for (int i = 0; i < 100 && shown.size() < expectedShows; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expectedShows, shown.size());
    }

    @Test
    public void bookmarksAreListedEditedReorderedAndDeleted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BookmarkController controller = BookmarkController.getInstance(context);
        long news = add(controller, "News", "https://news.example/");
        long video = add(controller, "Videos", "https://video.example/");

        BookmarksPresenter presenter = new BookmarksPresenter();
        View view = new View(context, presenter);
        presenter.attachView(view);
        presenter.load();
        settle(1);
        assertEquals(2, shown.get(0).size());
        assertEquals("News", shown.get(0).get(0).title);

        // edit: the row changes and the screen reloads
        presenter.updateBookmark(news, "World news", "https://world.example/");
        settle(2);
        assertEquals("World news", shown.get(1).get(0).title);
        assertEquals("https://world.example/", shown.get(1).get(0).url);

        // reorder: Videos first, kept in the database
        List<ShortcutItem> reordered = new ArrayList<>(shown.get(1));
        java.util.Collections.reverse(reordered);
        presenter.saveAll(reordered);
        Thread.sleep(200);
        presenter.load();
        settle(3);
        assertEquals(video, shown.get(2).get(0).id);

        // the edit screen gets the chosen bookmark
        presenter.handleSelectedBookmark(video);
        for (int i = 0; i < 100 && edited == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(edited);
        assertEquals("https://video.example/", edited.url);

        ArrayList<Long> ids = new ArrayList<>();
        ids.add(video);
        presenter.deleteBookmarks(ids);
        Thread.sleep(200);
        presenter.reloadBookmarks();
        settle(4);
        assertEquals(1, shown.get(3).size());
        assertEquals(news, shown.get(3).get(0).id);
    }

    private final class View implements BookmarkView {
        private final Context context;
        private final BookmarksPresenter presenter;

        View(Context context, BookmarksPresenter presenter) {
            this.context = context;
            this.presenter = presenter;
        }

        @Override public Context getContext() { return context; }
        @Override public void showBookmarks(List<ShortcutItem> bookmarks) { shown.add(new ArrayList<>(bookmarks)); }
        @Override public void openEditFragment(ShortcutItem bookmark) { edited = bookmark; }
        @Override public void refreshList() { }
        @Override public void loadBookmarks() { presenter.load(); }
    }
}
