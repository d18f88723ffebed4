/*
 * Returns the enum position of ColorSpace.Named.CIE_LAB in declaration order.
 */
package app.compat;

import android.graphics.ColorSpace;

public final class ColorSpaceNamedCieLab {
    public static int getOrdinal() {
        return ColorSpace.Named.CIE_LAB.ordinal();
    }
}
