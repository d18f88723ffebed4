/*
 * Returns the enum position of BlendMode.PLUS in platform declaration order.
 */
package app.compat;

import android.graphics.BlendMode;

public final class BlendModePlus {
    public static int getOrdinal() {
        return BlendMode.PLUS.ordinal();
    }
}
