/*
 * Returns the enum position of ColorSpace.Named.BT709 in declaration order.
 */
package app.compat;

import android.graphics.ColorSpace;

public final class ColorSpaceNamedBt709 {
    public static int getOrdinal() {
        return ColorSpace.Named.BT709.ordinal();
    }
}
