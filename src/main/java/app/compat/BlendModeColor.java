/*
 * Returns the enum position of BlendMode.COLOR in platform declaration order.
 */
package app.compat;

import android.graphics.BlendMode;

public final class BlendModeColor {
    public static int getOrdinal() {
        return BlendMode.COLOR.ordinal();
    }
}
