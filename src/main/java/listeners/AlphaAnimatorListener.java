/*
 * Applies each animated alpha value to a ControlsLayoutManager's header, center and footer views,
 * so all three fade together. Any of them left null is skipped.
 */
package listeners;

import android.animation.ValueAnimator;

import controls.ControlsLayoutManager;
import android.view.View;

public final class AlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ControlsLayoutManager owner;

    public AlphaAnimatorListener(ControlsLayoutManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ControlsLayoutManager manager = this.owner;
        manager.getClass();
        // The animator must produce Float values; any other value type fails this cast.
        Float alpha = (Float) animation.getAnimatedValue();
        View headerView = manager.headerView;
        if (headerView != null) {
            headerView.setAlpha(alpha.floatValue());
        }

        View centerView = manager.centerView;
        if (centerView != null) {
            centerView.setAlpha(alpha.floatValue());
        }

        View footerView = manager.footerView;
        if (footerView != null) {
            footerView.setAlpha(alpha.floatValue());
        }
    }
}
