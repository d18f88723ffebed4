/*
 * Returns the enum position of BlendMode.LIGHTEN in platform declaration order.
 */
package app.compat;

import android.graphics.BlendMode;

public final class BlendModeLighten {
    public static int getOrdinal() {
        return BlendMode.LIGHTEN.ordinal();
    }
}
