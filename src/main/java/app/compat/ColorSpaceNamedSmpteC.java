/*
 * Returns the enum position of ColorSpace.Named.SMPTE_C in declaration order.
 */
package app.compat;

import android.graphics.ColorSpace;

public final class ColorSpaceNamedSmpteC {
    public static int getOrdinal() {
        return ColorSpace.Named.SMPTE_C.ordinal();
    }
}
