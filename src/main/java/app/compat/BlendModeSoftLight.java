/*
 * Returns the enum position of BlendMode.SOFT_LIGHT in platform declaration order.
 */
package app.compat;

import android.graphics.BlendMode;

public final class BlendModeSoftLight {
    public static int getOrdinal() {
        return BlendMode.SOFT_LIGHT.ordinal();
    }
}
