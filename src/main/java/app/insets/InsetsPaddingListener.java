package app.insets;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads a view by the window insets of the given types (a WindowInsetsCompat.Type mask) on the
 * given sides (1 left, 2 top, 4 right, 8 bottom).
 */
public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final int typeMask;
    public final int sides;

    public InsetsPaddingListener(int typeMask, int sides) {
        this.typeMask = typeMask;
        this.sides = sides;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets in = insets.getInsets(typeMask);
        view.setPadding((sides & 1) != 0 ? in.left : 0, (sides & 2) != 0 ? in.top : 0,
                (sides & 4) != 0 ? in.right : 0, (sides & 8) != 0 ? in.bottom : 0);
        return insets;
    }
}
