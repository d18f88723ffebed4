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
    public final void onExitEdit() {
        Logger2 logger = BookmarksActivity.LOG;
        this.activity.setEditMode(false);
    }

    @Override
    public final void onActionClicked() {
        // The selected items are gathered and passed to BookmarkItemsAction.
        this.activity.adapter.collectSelectedItems(new BookmarkItemsAction(this.activity));
    }

    @Override
    public final void onSelectAll() {
        this.activity.adapter.selectAll();
        // Redraws every row, since any item's checked state may have changed.
        this.activity.adapter.notifyDataSetChanged();
    }
}
