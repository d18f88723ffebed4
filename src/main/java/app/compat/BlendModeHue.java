/*
 * Returns the enum position of BlendMode.HUE in platform declaration order.
 */
package app.compat;

import android.graphics.BlendMode;

public final class BlendModeHue {
    public static int getOrdinal() {
        return BlendMode.HUE.ordinal();
    }
}
