package common;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/** The OK, close or cancel button of one of the downloads dialogs (progress, error, rename): it closes the dialog. */
public final class OkClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public OkClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((DialogFragment) target).dismissAllowingStateLoss();
    }
}
