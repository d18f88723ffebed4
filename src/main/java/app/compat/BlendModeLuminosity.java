/*
 * Returns the enum position of BlendMode.LUMINOSITY in platform declaration order.
 */
package app.compat;

import android.graphics.BlendMode;

public final class BlendModeLuminosity {
    public static int getOrdinal() {
        return BlendMode.LUMINOSITY.ordinal();
    }
}
