/*
 * Returns the enum position of BlendMode.SATURATION in platform declaration order.
 */
package app.compat;

import android.graphics.BlendMode;

public final class BlendModeSaturation {
    public static int getOrdinal() {
        return BlendMode.SATURATION.ordinal();
    }
}
