package drag;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import sorting.SortableAdapter;

/**
 * Lets the bookmark rows be dragged up and down while the bookmarks screen is in edit mode
 * ({@link #dragEnabled}); a drop hands the move to the adapter. Swiping is off.
 */
public final class BookmarkDragCallback extends ItemTouchHelper.Callback {
    public final SortableAdapter adapter;
    public boolean dragEnabled;

    public BookmarkDragCallback(SortableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = dragEnabled ? (ItemTouchHelper.UP | ItemTouchHelper.DOWN) : 0;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press selects the row (BookmarkLongClickListener2); drags start from the handle.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        if (!dragEnabled) {
            return false;
        }
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // no swipe
    }
}
