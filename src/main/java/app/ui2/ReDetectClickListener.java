/*
 * Click handler whose actionType picks the target. 0 posts an empty "re_detect_triggered" result
 * from the cast-detection dialog and leaves the dialog open. 1 flips SetSecurityActivity between
 * its two security ways. Any other value dismisses a DoNotDetectDialogFragment.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialog.DoNotDetectDialogFragment;

import com.drasavik.main.ui.activity.SetSecurityActivity;

import common.Logger2;

public final class ReDetectClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public ReDetectClickListener(Object dialog, int actionType) {
        this.actionType = actionType;
        this.target = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0: {
                Fragment fragment = (DetectCastDialogFragment) target;
                Logger2 logger = DetectCastDialogFragment.LOG;
                fragment.getParentFragmentManager().setFragmentResult("re_detect_triggered", new Bundle());
            } break;
            case 1: {
                SetSecurityActivity activity = (SetSecurityActivity) target;
                // Only 1 maps to 2; every other value, 2 or an unset 0 alike, becomes 1.
                // switchSecurityWay() then applies the new value.
                if (activity.securityWay == 1) {
                    activity.securityWay = 2;
                } else {
                    activity.securityWay = 1;
                }
                activity.switchSecurityWay();
            } break;
            default: {
                ((DoNotDetectDialogFragment) target).dismiss();
            } break;
        }
    }
}
