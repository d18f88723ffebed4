/*
 * Handles the bookmarks title bar in edit mode: close leaves edit mode, select-all hands the work
 * to the adapter's async runner, and deselect-all clears the adapter's selection and then redraws
 * the list.
 */
package app.listeners;

import com.drasavik.main.ui.activity.BookmarksActivity;

import app.ui.TitleBarController;
import bookmarkui.BookmarkItemsAction;
import common.Logger2;

public final class BookmarksListener implements TitleBarController.TitleBarListener {
    public final BookmarksActivity activity;

    public BookmarksListener(BookmarksActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCloseClick() {
        Logger2 logger = BookmarksActivity.LOG;
        this.activity.setEditMode(false);
    }

    @Override
    public final void onSelectAllClick() {
        // Every row is selected off the main thread; BookmarkItemsAction then redraws.
        this.activity.adapter.runAsync(new BookmarkItemsAction(this.activity));
    }

    @Override
    public final void onDeselectAllClick() {
        this.activity.adapter.clearSelection();
        // A full refresh after clearing makes every visible row rebind with the emptied selection.
        this.activity.adapter.notifyDataSetChanged();
    }
}
