/*
 * Returns the enum position of ColorSpace.Named.CIE_XYZ in declaration order.
 */
package app.compat;

import android.graphics.ColorSpace;

public final class ColorSpaceNamedCieXyz {
    public static int getOrdinal() {
        return ColorSpace.Named.CIE_XYZ.ordinal();
    }
}
