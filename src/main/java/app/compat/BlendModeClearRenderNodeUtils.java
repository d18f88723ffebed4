/*
 * Returns the CLEAR blend mode's enum position and sets a render node's bounds from four edge
 * coordinates given as left, top, right, bottom.
 */
package app.compat;

import android.graphics.BlendMode;
import android.graphics.RenderNode;

public final class BlendModeClearRenderNodeUtils {
    public static int getOrdinal() {
        return BlendMode.CLEAR.ordinal();
    }

    public static void setRenderNodePosition(RenderNode node, int left, int top, int right, int bottom) {
        node.setPosition(left, top, right, bottom);
    }
}
