package androidx.activity;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Outlined string building (R8); as an instance, the insets listener of an edge-to-edge screen's
 * root (it pads the root by the system bars).
 */
public final class b_2 implements OnApplyWindowInsetsListener {
    public b_2() {
    }

    /** Appends a number and a closing character and returns the text. */
    public static String a(StringBuilder sb, int value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
