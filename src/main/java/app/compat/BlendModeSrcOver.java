/*
 * Returns the enum position of BlendMode.SRC_OVER in platform declaration order.
 */
package app.compat;

import android.graphics.BlendMode;

public final class BlendModeSrcOver {
    public static int getOrdinal() {
        return BlendMode.SRC_OVER.ordinal();
    }
}
