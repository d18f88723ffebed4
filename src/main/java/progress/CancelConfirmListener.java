package progress;

import android.content.DialogInterface;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;

/** "Yes" on the cancel confirmation of a progress dialog: the dialog closes and its work is cancelled. */
public final class CancelConfirmListener implements DialogInterface.OnClickListener {
    public final ProgressDialogFragment fragment;

    public CancelConfirmListener(ProgressDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.dismissSafely(fragment.getActivity());
        ProgressDialogFragment.CancelListener cancelListener = fragment.cancelListener;
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }
}
