package handlers;

import android.view.View;

import com.drasavik.main.ui.activity.VerifyEmailActivity;

/**
 * Merged click listeners (R8): a target and a kind.
 * Kind 3: the back button of VerifyEmailActivity leaves it unverified.
 */
public final class RemoveAdsClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public RemoveAdsClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3:
                ((VerifyEmailActivity) target).finish();
                return;
        }
    }
}
