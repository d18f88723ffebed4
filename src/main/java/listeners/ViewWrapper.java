/*
 * Holds a single View passed at construction; the constructor is marked deprecated.
 */
package listeners;

import android.view.View;

public final class ViewWrapper {
    public final View mTarget;

    @Deprecated
    public ViewWrapper(View target) {
        this.mTarget = target;
    }
}
