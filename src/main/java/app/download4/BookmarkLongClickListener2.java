/*
 * On a long press of a bookmark row while the screen is not in edit mode, flips that row's
 * selection and switches the screen into edit mode. In edit mode, or while the adapter has no
 * listener, the press changes nothing.
 */
package app.download4;

import android.view.View;

import com.drasavik.main.ui.activity.BookmarksActivity;

import app.model.ShortcutItem;

public final class BookmarkLongClickListener2 implements View.OnLongClickListener {
    public final BookmarkAdapter2.BookmarkViewHolder holder;

    public BookmarkLongClickListener2(BookmarkAdapter2.BookmarkViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        BookmarkAdapter2 adapter = holder.adapter;
        // The row's position is read at press time and then used as a direct index into the items
        // lists.
        int layoutPosition = holder.getOriginalPosition();
        if (adapter.listener != null) {
            ShortcutItem item = adapter.items.get(layoutPosition);

            // The selection change goes through the screen's own adapter reference, which is
            // reached through listener.activity.
            BookmarksActivity activity = adapter.listener.activity;
            if (!activity.editMode) {

                if (activity.adapter.isSelected(activity.adapter.items.get(layoutPosition).id)) {
                    activity.adapter.deselectItem(layoutPosition);
                } else {
                    activity.adapter.selectItem(layoutPosition);
                }

                activity.setEditMode(true);

            }
        }
        // Always returns true, consuming the long press so a normal click does not also fire on
        // the same row.
        return true;
    }
}
