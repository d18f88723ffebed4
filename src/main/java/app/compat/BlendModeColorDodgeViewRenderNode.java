/*
 * Returns COLOR_DODGE's enum position, sets a view's transition visibility and sizes a render
 * node.
 */
package app.compat;

import android.graphics.BlendMode;
import android.graphics.RenderNode;
import android.view.View;

public final class BlendModeColorDodgeViewRenderNode {
    public static int getOrdinal() {
        return BlendMode.COLOR_DODGE.ordinal();
    }

    public static void setViewTransitionVisibility(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }

    public static void setRenderNodeSize(RenderNode node, int width, int height) {
        // Anchors the node at the origin, so width 100 and height 40 give bounds from (0,0) to
        // (100,40).
        node.setPosition(0, 0, width, height);
    }
}
