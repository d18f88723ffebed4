/*
 * Forwards each window visibility change to Vo.a together with the d70.t_2 target fixed at
 * construction.
 */
package app.helpers;

import android.view.ViewTreeObserver;

import com.inmobi.media.Vo;

public final class WindowVisibilityListener implements ViewTreeObserver.OnWindowVisibilityChangeListener {
    public final d70.t_2 visibilityTarget;

    public WindowVisibilityListener(d70.t_2 visibilityTarget) {
        this.visibilityTarget = visibilityTarget;
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        Vo.a(visibilityTarget, visibility);
    }
}
