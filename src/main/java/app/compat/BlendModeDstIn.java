/*
 * Returns the enum position of BlendMode.DST_IN in platform declaration order.
 */
package app.compat;

import android.graphics.BlendMode;

public final class BlendModeDstIn {
    public static int getOrdinal() {
        return BlendMode.DST_IN.ordinal();
    }
}
