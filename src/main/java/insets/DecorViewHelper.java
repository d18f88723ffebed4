package insets;

import android.view.View;

/**
 * The window's decor view, through which its bars and keyboard are controlled.
 */
public class DecorViewHelper {
    public final View view;

    public DecorViewHelper(View view) {
        this.view = view;
    }
}
