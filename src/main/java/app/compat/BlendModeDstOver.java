/*
 * Returns the enum position of BlendMode.DST_OVER in platform declaration order.
 */
package app.compat;

import android.graphics.BlendMode;

public final class BlendModeDstOver {
    public static int getOrdinal() {
        return BlendMode.DST_OVER.ordinal();
    }
}
