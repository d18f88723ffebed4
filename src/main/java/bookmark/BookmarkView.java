/*
 * Contract for the bookmark screen: gives its context, shows a list of bookmarks, opens one for
 * editing, and refreshes or reloads the list.
 */
package bookmark;

import android.content.Context;

import java.util.List;

import app.model.ShortcutItem;
import obtarex.PresenterView;

public interface BookmarkView extends PresenterView {
    Context getContext();

    void showBookmarks(List<ShortcutItem> bookmarks);

    void openEditFragment(ShortcutItem bookmark);

    void refreshList();

    void loadBookmarks();
}
