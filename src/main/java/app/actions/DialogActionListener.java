package app.actions;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/** R8 merged click listener (target, kind). Kind 1: the blocked-site warning's OK closes it. */
public final class DialogActionListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1:
            default:
                ((DialogFragment) target).dismissAllowingStateLoss();
                break;
        }
    }
}
