/*
 * Pads the view given to the constructor, which need not be v, by the system window insets at top
 * and bottom, sets its left and right padding to zero, and returns the insets unconsumed.
 */
package app.utils;

import android.view.View;
import android.view.WindowInsets;

public final class PaddingInsetsListener implements View.OnApplyWindowInsetsListener {
    public final View view;

    public PaddingInsetsListener(View view) {
        this.view = view;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        int bottomInset = insets.getSystemWindowInsetBottom();
        int topInset = insets.getSystemWindowInsetTop();
        view.setPadding(0, topInset, 0, bottomInset);
        return insets;
    }

}
