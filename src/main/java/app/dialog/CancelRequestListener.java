/*
 * Cancel listener for the detecting dialog, for when the dialog itself is cancelled. It posts the
 * same empty "request_cancel" result that CancelRequestClickListener posts on a click, then
 * dismisses the dialog.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

public  final  class CancelRequestListener  implements  DialogInterface.OnCancelListener{
    public final DetectingDialogFragment dialog;
    public CancelRequestListener(DetectingDialogFragment dialog) { this.dialog = dialog; }


    @Override
    public final void onCancel(DialogInterface it) {
        DetectingDialogFragment dialogFragment = this.dialog;
        dialogFragment.getParentFragmentManager().setFragmentResult("request_cancel", new Bundle());
        dialogFragment.dismiss();
    }
}
