/*
 * Returns the enum position of ColorSpace.Named.ACESCG in declaration order.
 */
package app.compat;

import android.graphics.ColorSpace;

public final class ColorSpaceNamedAcesCg {
    public static int getOrdinal() {
        return ColorSpace.Named.ACESCG.ordinal();
    }
}
