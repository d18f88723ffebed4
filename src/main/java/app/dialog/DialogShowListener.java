/*
 * Once the two-field edit dialog is on screen, schedules a task against it on its first edit view,
 * 100 ms later.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.applovin.impl.u9_2;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final TwoLineEditDialogFragment owner;

    public DialogShowListener(TwoLineEditDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        TwoLineEditDialogFragment twoLineEditDialogFragment = owner;
        View view = twoLineEditDialogFragment.firstEdit;
        // If the dialog has no first edit view, nothing is scheduled.
        if (view != null) {
            u9_2 runnable = new u9_2(twoLineEditDialogFragment, 3);
            view.postDelayed(runnable, 100);
        }
    }
}
