/*
 * Relays the callbacks of an inner drawable to the owning SpinnerDrawable, so redraw and frame
 * requests travel up through the owner's own callback chain. The who argument is ignored, and
 * every request acts on the owner.
 */
package app.ui.titlebar;

import android.graphics.drawable.Drawable;

/**
 * A {@link Drawable.Callback} that forwards invalidation and scheduling requests
 * to the owning {@link SpinnerDrawable}.
 */
public final class DrawableCallbackForwarder implements Drawable.Callback {

    public final SpinnerDrawable owner;

    public DrawableCallbackForwarder(SpinnerDrawable owner) {
        this.owner = owner;
    }

    @Override
    public final void invalidateDrawable(Drawable who) {
        owner.invalidateSelf();
    }

    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
        owner.scheduleSelf(what, when);
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {
        owner.unscheduleSelf(what);
    }
}
