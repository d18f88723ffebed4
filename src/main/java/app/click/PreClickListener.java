package app.click;

import android.view.View;

import app.dialog.NavigationTipsDialog;

/**
 * R8 merged click listener: a target and a case number. Case 3 (NavigationTipsDialog): the back arrow turns to the first tip page.
 */
public final class PreClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PreClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            ((NavigationTipsDialog) target).viewPager.setCurrentItem(0);
        }
    }
}
