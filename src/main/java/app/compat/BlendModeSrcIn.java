/*
 * Returns the enum position of BlendMode.SRC_IN in platform declaration order.
 */
package app.compat;

import android.graphics.BlendMode;

public final class BlendModeSrcIn {
    public static int getOrdinal() {
        return BlendMode.SRC_IN.ordinal();
    }
}
