package app.listeners;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.dialog.TwoLineEditDialogFragment;
import com.drasavik.main.ui.activity.MainActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final int type;
    public final DialogFragment dialog;

    public DismissClickListener(DialogFragment fragment, int type) {
        this.type = type;
        this.dialog = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 casts to LinkCopiedDialogFragment, and any other value to
        // TwoLineEditDialogFragment. A mismatched pairing throws ClassCastException on click.
        switch (this.type) {
            case 0:
                ((MainActivity.LinkCopiedDialogFragment) this.dialog).dismiss();
                return;
            default:
                ((TwoLineEditDialogFragment) this.dialog).dismiss();
                return;
        }
    }
}
