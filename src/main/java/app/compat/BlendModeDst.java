/*
 * Returns the enum position of BlendMode.DST in platform declaration order.
 */
package app.compat;

import android.graphics.BlendMode;

public final class BlendModeDst {
    public static int getOrdinal() {
        return BlendMode.DST.ordinal();
    }
}
