/*
 * Returns the enum position of BlendMode.SCREEN in platform declaration order.
 */
package app.compat;

import android.graphics.BlendMode;

public final class BlendModeScreen {
    public static int getOrdinal() {
        return BlendMode.SCREEN.ordinal();
    }
}
