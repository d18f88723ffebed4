/*
 * Returns the enum position of BlendMode.DIFFERENCE in platform declaration order.
 */
package app.compat;

import android.graphics.BlendMode;

public final class BlendModeDifference {
    public static int getOrdinal() {
        return BlendMode.DIFFERENCE.ordinal();
    }
}
