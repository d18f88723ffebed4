package callbacks;

import android.view.View;

import app.download4.ActionItemBinder;

/** Merged click listener (target, kind): kind 2 runs the action of a menu row (ActionItemBinder.IconItem). */
public final class ItemClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ItemClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2: {
                ActionItemBinder.ClickListener listener = ((ActionItemBinder.IconItem) target).listener;
                // A row without an action ignores the click.
                if (listener != null) {
                    listener.onClick();
                }
                return;
            }
            default:
                return;
        }
    }
}
