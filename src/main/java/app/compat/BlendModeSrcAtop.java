/*
 * Returns the enum position of BlendMode.SRC_ATOP in platform declaration order.
 */
package app.compat;

import android.graphics.BlendMode;

public final class BlendModeSrcAtop {
    public static int getOrdinal() {
        return BlendMode.SRC_ATOP.ordinal();
    }
}
