/*
 * Returns the enum position of ColorSpace.Named.EXTENDED_SRGB in declaration order.
 */
package app.compat;

import android.graphics.ColorSpace;

public final class ColorSpaceNamedExtendedSrgb {
    public static int getOrdinal() {
        return ColorSpace.Named.EXTENDED_SRGB.ordinal();
    }
}
