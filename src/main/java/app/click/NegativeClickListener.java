package app.click;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * R8 merged click listener (target, kind). Kind 4: the open-app confirm dialog's cancel closes it;
 * kind 2: the open-url-in-new-tab confirm dialog's cancel closes it.
 */
public final class NegativeClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public NegativeClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 2:
            case 4:
            default:
                ((DialogFragment) target).dismissAllowingStateLoss();
                break;
        }
    }
}
