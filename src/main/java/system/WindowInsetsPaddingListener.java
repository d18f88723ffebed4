package system;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads a view by the window insets of the given types (a WindowInsetsCompat.Type mask): kind 2
 * pads the top and the sides, other kinds the bottom and the sides.
 */
public final class WindowInsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final int types;
    public final int kind;

    public WindowInsetsPaddingListener(int types, int kind) {
        this.types = types;
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(types);
        if (kind == 2) {
            view.setPadding(bars.left, bars.top, bars.right, view.getPaddingBottom());
        } else {
            view.setPadding(bars.left, view.getPaddingTop(), bars.right, bars.bottom);
        }
        return insets;
    }
}
