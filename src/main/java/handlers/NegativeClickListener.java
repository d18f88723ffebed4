package handlers;

import android.view.View;

import com.drasavik.main.ui.activity.VerifySecurityQuestionActivity;

/**
 * Merged click listeners (R8): a target and a kind.
 * Kind 2: the back button of VerifySecurityQuestionActivity leaves it unverified.
 */
public final class NegativeClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public NegativeClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                ((VerifySecurityQuestionActivity) target).finish();
                return;
        }
    }
}
