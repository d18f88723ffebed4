/*
 * Returns the enum position of BlendMode.EXCLUSION in platform declaration order.
 */
package app.compat;

import android.graphics.BlendMode;

public final class BlendModeExclusion {
    public static int getOrdinal() {
        return BlendMode.EXCLUSION.ordinal();
    }
}
