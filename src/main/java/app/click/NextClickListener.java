package app.click;

import android.view.View;

import app.dialog.NavigationTipsDialog;

/**
 * R8 merged click listener: a target and a case number. Case 2 (NavigationTipsDialog): the Next button turns to the second tip page.
 */
public final class NextClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public NextClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            ((NavigationTipsDialog) target).viewPager.setCurrentItem(1);
        }
    }
}
