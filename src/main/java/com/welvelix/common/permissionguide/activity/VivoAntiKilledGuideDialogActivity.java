/*
 * Shows a non-cancelable dialog fragment inside a host activity and closes that activity as soon
 * as the dialog is dismissed.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.welvelix.common.ui.activity.DialogFragmentActivity;
import com.welvelix.common.ui.dialog.BaseDialogFragment;

import guide.GuideViewHelper;

public class VivoAntiKilledGuideDialogActivity extends DialogFragmentActivity {

    @Override
    public final void showDialogFragment() {
        HowToDoDialog f = new HowToDoDialog();
        f.setCancelable(false);
        // Tagged so the fragment can be found by that name; setCancelable(false) above keeps back
        // presses and outside touches from dismissing it.
        f.showSafely(this, "HowToDoDialogFragment");
    }

    public static class HowToDoDialog extends BaseDialogFragment.ActivityDialogFragment {
        @Override
        public final Dialog onCreateDialog(final Bundle savedInstanceState) {
            GuideViewHelper.getInstance().getClass();
            GuideViewHelper.getGuideConfig();
            throw null;
        }

        @Override
        public final void onDismiss(final DialogInterface dialog) {
            // Finishing the host here keeps the dialog-only activity from staying on screen empty;
            // getActivity can be null once the fragment is detached.
            super.onDismiss(dialog);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
