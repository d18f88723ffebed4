/*
 * Returns the enum position of BlendMode.DST_OUT in platform declaration order.
 */
package app.compat;

import android.graphics.BlendMode;

public final class BlendModeDstOut {
    public static int getOrdinal() {
        return BlendMode.DST_OUT.ordinal();
    }
}
