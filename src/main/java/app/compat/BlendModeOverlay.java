/*
 * Returns the enum position of BlendMode.OVERLAY in platform declaration order.
 */
package app.compat;

import android.graphics.BlendMode;

public final class BlendModeOverlay {
    public static int getOrdinal() {
        return BlendMode.OVERLAY.ordinal();
    }
}
