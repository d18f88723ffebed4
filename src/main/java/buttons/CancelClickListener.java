package buttons;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Merged click listener (R8): kind 2 is the cancel button of a dialog fragment (it closes it).
 */
public final class CancelClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CancelClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            default:
                ((DialogFragment) target).dismissAllowingStateLoss();
        }
    }
}
