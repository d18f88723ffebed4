package app.click;

import android.view.View;

import app.dialog.NavigationTipsDialog;

/**
 * R8 merged click listener: a target and a case number. Case 2 (NavigationTipsDialog): "I know" closes the tips.
 */
public final class KnowClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public KnowClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            ((NavigationTipsDialog) target).dismissAllowingStateLoss();
        }
    }
}
