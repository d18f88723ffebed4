/*
 * Actions a bookmark screen's presenter offers: load or reload, save the whole list, edit one
 * bookmark, act on a selected one, and delete several by id.
 */
package bookmark;

import java.util.List;

import app.model.ShortcutItem;
import app.mvp.PresenterLifecycle;

public interface BookmarkPresenter extends PresenterLifecycle {
    void load();

    void reloadBookmarks();

    void saveAll(List<ShortcutItem> bookmarks);

    void updateBookmark(long bookmarkId, String name, String url);

    void handleSelectedBookmark(long bookmarkId);

    void deleteBookmarks(List<Long> bookmarkIds);
}
