/*
 * Returns the enum position of ColorSpace.Named.BT2020 in declaration order.
 */
package app.compat;

import android.graphics.ColorSpace;

public final class ColorSpaceNamedBt2020 {
    public static int getOrdinal() {
        return ColorSpace.Named.BT2020.ordinal();
    }
}
