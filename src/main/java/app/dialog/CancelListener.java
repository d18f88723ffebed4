/*
 * On cancel, posts an empty result under the key "request_cancel" to the parent fragment manager,
 * so a listener registered there hears of it, then dismisses the dialog.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final DoNotDetectDialogFragment fragment;

    public CancelListener(DoNotDetectDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Bundle bundle = new Bundle();
        fragment.getParentFragmentManager().setFragmentResult("request_cancel", bundle);
        fragment.dismiss();
    }
}
