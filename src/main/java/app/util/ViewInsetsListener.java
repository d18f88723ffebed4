package app.util;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads a view by the system bars' insets on the sides its mode names: 1 left, 2 top, 4 right,
 * 8 bottom (15 all four; 13 all but the top, where a title bar takes the status bar).
 */
public final class ViewInsetsListener implements OnApplyWindowInsetsListener {
    private final int types;
    private final int sides;
    private int baseLeft = -1;
    private int baseTop;
    private int baseRight;
    private int baseBottom;

    public ViewInsetsListener(int types, int sides) {
        this.types = types;
        this.sides = sides;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        if (baseLeft < 0) {
            baseLeft = view.getPaddingLeft();
            baseTop = view.getPaddingTop();
            baseRight = view.getPaddingRight();
            baseBottom = view.getPaddingBottom();
        }
        // Only the inset types this androidx version knows (system bars, cutout) are asked for.
        int known = types & (WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        Insets bars = insets.getInsets(known);
        view.setPadding(
                baseLeft + ((sides & 1) != 0 ? bars.left : 0),
                baseTop + ((sides & 2) != 0 ? bars.top : 0),
                baseRight + ((sides & 4) != 0 ? bars.right : 0),
                baseBottom + ((sides & 8) != 0 ? bars.bottom : 0));
        return insets;
    }
}
