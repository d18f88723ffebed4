/*
 * Holds one empty method and one that sets mandatory system gesture insets on a window-insets
 * builder in place.
 */
package app.compat;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsetsBuilderGestureUtils {
    public static void noOp() {
    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }
}
