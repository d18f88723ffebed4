package viewactions;

import android.view.View;

import com.welvelix.thvideoplayer.ui.activity.CastImageActivity;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 1: the next button of the image cast screen; the pager moves on, and its page callback
 * casts the image.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ButtonClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                CastImageActivity activity = (CastImageActivity) target;
                int next = activity.currentIndex + 1;
                if (activity.pager.getAdapter() != null && next < activity.pager.getAdapter().getItemCount()) {
                    activity.pager.setCurrentItem(next, true);
                }
                return;
            default:
        }
    }
}
