/*
 * Runnable that performs one of three small UI updates on target. It finishes an album change on
 * the album view, clears a playlist adapter's selectedIndex, or moves the floating player's
 * control view to the bottom of its RelativeLayout parent.
 */
package app.ui.tasks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drasavik.main.ui.presenter.AlbumPresenter;

import contract.AlbumView;
import app.util.DensityUtils;
import app.adapter.PlaylistAdapter;
import floating.player.FloatingPlayerView;

/** @noinspection ClassEscapesDefinedScope*/
public final class MultiViewTask implements Runnable {

    public final int action;
    public final Object target;

    public MultiViewTask(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {

        // action picks the type of target: 0 AlbumPresenter, 1 PlaylistAdapter, any other value
        // FloatingPlayerView.
        switch (action) {
            case 0:

                AlbumView view = ((AlbumPresenter) target).view;
                // Skipped when the presenter holds no view.
                if (view != null) {
                    view.onChangeAlbumFinished();
                }
                return;

            case 1:

                ((PlaylistAdapter) target).selectedIndex = -1;
                return;

            default:

                View control = ((FloatingPlayerView) target).controlView;
                ViewGroup parent = (ViewGroup) control.getParent();

                // The control must be attached to a parent and carry RelativeLayout params;
                // otherwise nothing changes.
                if (parent != null) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) control.getLayoutParams();
                    if (params != null) {
                        // Removing the ABOVE rule before adding ALIGN_PARENT_BOTTOM stops both
                        // vertical rules applying at once. The 48 dp bottom margin is converted to
                        // pixels by DensityUtils.
                        params.removeRule(RelativeLayout.ABOVE);
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        params.bottomMargin = DensityUtils.dpToPx(48.0F);
                        // Setting the edited params back on the view makes the parent lay it out
                        // again with the new rules.
                        control.setLayoutParams(params);
                    }
                }

                return;
        }
    }
}
