package handlers;

import android.view.View;

import com.drasavik.main.ui.activity.VerifyEmailActivity;

/**
 * Merged click listeners (R8): a target and a kind.
 * Kind 1: the OK button of the send-code error dialog closes it.
 */
public final class KnowClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public KnowClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                ((VerifyEmailActivity.SendCodeErrorDialogFragment) target).dismissAllowingStateLoss();
                return;
        }
    }
}
