/*
 * Returns the enum position of ColorSpace.Named.SRGB in declaration order.
 */
package app.compat;

import android.graphics.ColorSpace;

public final class ColorSpaceNamedSrgb {
    public static int getOrdinal() {
        return ColorSpace.Named.SRGB.ordinal();
    }
}
