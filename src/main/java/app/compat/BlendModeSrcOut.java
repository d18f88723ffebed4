/*
 * Returns the enum position of BlendMode.SRC_OUT in platform declaration order.
 */
package app.compat;

import android.graphics.BlendMode;

public final class BlendModeSrcOut {
    public static int getOrdinal() {
        return BlendMode.SRC_OUT.ordinal();
    }
}
