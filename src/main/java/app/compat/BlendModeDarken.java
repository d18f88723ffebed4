/*
 * Returns the enum position of BlendMode.DARKEN in platform declaration order.
 */
package app.compat;

import android.graphics.BlendMode;

public final class BlendModeDarken {
    public static int getOrdinal() {
        return BlendMode.DARKEN.ordinal();
    }
}
