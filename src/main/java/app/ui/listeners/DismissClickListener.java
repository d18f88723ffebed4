/*
 * Closes one of two screens on click, chosen by the mode given at construction. Mode 0 finishes a
 * CastGuideActivity, and any other mode dismisses a BottomTipsDialogFragment.
 */
package app.ui.listeners;

import android.view.View;

import app.browser.BottomTipsDialogFragment;

import com.welvelix.thvideoplayer.ui.activity.CastGuideActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final Object target;
    /**
     * Decides how target is cast in onClick; a mismatched target throws ClassCastException on
     * click.
     */
    public final int mode;

    public DismissClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (mode){
            case 0:{
                CastGuideActivity activity = (CastGuideActivity) target;
                activity.finish();
                break;
            }
            default:{
                ((BottomTipsDialogFragment) target).dismiss();
                break;
            }
        }
    }
}
