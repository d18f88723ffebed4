/*
 * Reads the lower bound of a color space's first component, index 0.
 */
package app.compat;

import android.graphics.ColorSpace;

public final class ColorSpaceMinValue {
    public static float getMinComponentValue(ColorSpace colorSpace) {
        return colorSpace.getMinValue(0);
    }
}
