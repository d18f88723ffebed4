package callbacks;

import android.view.View;

import app.download4.BookmarkAdapter2;

/**
 * Click listener of a list row part (R8 merged kinds; only kind 2 is used): kind 2 is the select
 * icon of a bookmark row, which toggles that row's selection (in edit mode).
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            BookmarkAdapter2.BookmarkViewHolder holder = (BookmarkAdapter2.BookmarkViewHolder) target;
            BookmarkAdapter2 adapter = holder.adapter;
            int position = holder.getOriginalPosition();
            if (adapter.selectMode && position >= 0 && position < adapter.items.size()) {
                adapter.toggleSelection(position);
            }
        }
    }
}
