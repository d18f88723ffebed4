/*
 * Returns the enum position of BlendMode.SRC in platform declaration order.
 */
package app.compat;

import android.graphics.BlendMode;

public final class BlendModeSrc {
    public static int getOrdinal() {
        return BlendMode.SRC.ordinal();
    }
}
