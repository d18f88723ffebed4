/*
 * Returns the enum position of BlendMode.DST_ATOP in platform declaration order.
 */
package app.compat;

import android.graphics.BlendMode;

public final class BlendModeDstAtop {
    public static int getOrdinal() {
        return BlendMode.DST_ATOP.ordinal();
    }
}
