/*
 * Returns the enum position of BlendMode.MODULATE in platform declaration order.
 */
package app.compat;

import android.graphics.BlendMode;

public final class BlendModeModulate {
    public static int getOrdinal() {
        return BlendMode.MODULATE.ordinal();
    }
}
