/*
 * Click handler on the detecting dialog that posts an empty "request_cancel" result to the parent
 * fragment manager and then closes the dialog.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

public final class CancelRequestClickListener implements View.OnClickListener{
    public final DetectingDialogFragment dialog;
    public CancelRequestClickListener(DetectingDialogFragment dialog) { this.dialog = dialog; }

    @Override
    public final void onClick(View it) {
        DetectingDialogFragment dialogFragment = this.dialog;
        dialogFragment.getParentFragmentManager().setFragmentResult("request_cancel", new Bundle());
        dialogFragment.dismiss();
    }
}
