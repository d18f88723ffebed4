package app.helpers;

import android.view.MotionEvent;
import android.view.View;

import app.download4.BookmarkAdapter2;

public final class TouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    /**
     * Takes the target before the kind. Kind 0 expects the first target type, and any other kind
     * expects a bookmark view holder.
     */
    public TouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0:
                // Kind 0 was an InMobi SDK internal merged here by R8; nothing in the app builds it.
                return false;
            default:
                BookmarkAdapter2.BookmarkViewHolder holder = (BookmarkAdapter2.BookmarkViewHolder) target;
                // Action 0 is ACTION_DOWN, so only the press reaches the helper. Returning false
                // leaves every event unconsumed.
                if (event.getActionMasked() == 0) {
                    // The adapter's drag-start listener wraps the screen's ItemTouchHelper.
                    if (holder.adapter.dragStartListener != null) {
                        holder.adapter.dragStartListener.onStartDrag(holder);
                    }
                    return false;
                }
                return false;
        }
    }
}
