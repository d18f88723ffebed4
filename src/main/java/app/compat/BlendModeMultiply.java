/*
 * Returns the enum position of BlendMode.MULTIPLY in platform declaration order.
 */
package app.compat;

import android.graphics.BlendMode;

public final class BlendModeMultiply {
    public static int getOrdinal() {
        return BlendMode.MULTIPLY.ordinal();
    }
}
