/*
 * Close handler for two screens chosen by actionType. 0 posts an empty "detect_cast_cancelled"
 * result from the cast-detection dialog and then dismisses it. Any other value finishes the
 * DeveloperActivity held as target. The target has to match the branch's type or the cast fails.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;

import com.drasavik.common.ui.DeveloperActivity;

import common.Logger2;

public final class DeveloperCloseClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public DeveloperCloseClickListener(Object dialog, int actionType) {
        this.actionType = actionType;
        this.target = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0: {
                DetectCastDialogFragment dialog = (DetectCastDialogFragment) target;
                Logger2 logger = DetectCastDialogFragment.LOG;
                dialog.getParentFragmentManager().setFragmentResult("detect_cast_cancelled", new Bundle());
                dialog.dismiss();
            } break;
            default: {
                DeveloperActivity activity = (DeveloperActivity) target;
                int value = DeveloperActivity.DEFAULT_VALUE;
                activity.finish();
            } break;
        }
    }
}
