/*
 * Returns the enum position of ColorSpace.Named.PRO_PHOTO_RGB in declaration order.
 */
package app.compat;

import android.graphics.ColorSpace;

public final class ColorSpaceNamedProPhotoRgb {
    public static int getOrdinal() {
        return ColorSpace.Named.PRO_PHOTO_RGB.ordinal();
    }
}
