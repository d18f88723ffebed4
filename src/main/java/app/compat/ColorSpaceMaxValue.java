/*
 * Reads the upper bound of a color space's first component, index 0.
 */
package app.compat;

import android.graphics.ColorSpace;

public final class ColorSpaceMaxValue {
    public static float getMaxComponentValue(ColorSpace colorSpace) {
        return colorSpace.getMaxValue(0);
    }
}
