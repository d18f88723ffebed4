/*
 * Returns the enum position of ColorSpace.Named.DISPLAY_P3 in declaration order.
 */
package app.compat;

import android.graphics.ColorSpace;

public final class ColorSpaceNamedDisplayP3 {
    public static int getOrdinal() {
        return ColorSpace.Named.DISPLAY_P3.ordinal();
    }
}
