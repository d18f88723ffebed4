/*
 * Receives the fragment result of a delete-confirmation dialog. When the bundle says the delete
 * was confirmed, it leaves edit mode, deletes the items captured at construction and then reloads
 * the list, all through the activity's presenter.
 */
package app.listeners;

import android.os.Bundle;

import com.drasavik.main.ui.activity.BookmarksActivity;

import java.util.ArrayList;

import common.Logger2;
import bookmark.BookmarkPresenter;
import obtarex.PresenterHolder;

public final class BookmarksDeleteResultListener implements androidx.fragment.app.o0_2 {
    public final BookmarksActivity activity;
    /**
     * Items to delete, fixed when the listener is created and passed as they are to
     * deleteBookmarks.
     */
    public final ArrayList selectedItems;

    public BookmarksDeleteResultListener(BookmarksActivity activity, ArrayList selectedItems) {
        this.activity = activity;
        this.selectedItems = selectedItems;
    }

    @Override
    public final void e(Bundle b, String k) {
        Logger2 l = BookmarksActivity.LOG;
        PresenterHolder<BookmarkPresenter> h = this.activity.presenterHolder;

        // A missing key reads as false, so a result without the flag deletes nothing.
        if (b.getBoolean("bundle_key_delete_confirmed", false)) {
            this.activity.setEditMode(false);

            ArrayList items = this.selectedItems;

            h.getOrCreatePresenter().deleteBookmarks(items);
            // The reload runs after the delete so the shown list reflects the removal.
            h.getOrCreatePresenter().reloadBookmarks();
        }
    }
}
