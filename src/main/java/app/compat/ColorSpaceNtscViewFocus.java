/*
 * Returns NTSC_1953's enum position and sets a view's focusable state from an integer focusable
 * value.
 */
package app.compat;

import android.graphics.ColorSpace;
import android.view.View;

public final class ColorSpaceNtscViewFocus {
    public static int getOrdinal() {
        return ColorSpace.Named.NTSC_1953.ordinal();
    }

    public static void setViewFocusable(int focusable, View view) {
        view.setFocusable(focusable);
    }
}
