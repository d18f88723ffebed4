/*
 * Returns COLOR_BURN's enum position and creates a render node whose debug name is
 * OffscreenLayer.main.
 */
package app.compat;

import android.graphics.BlendMode;
import android.graphics.RenderNode;

public final class BlendModeColorBurnOffscreenLayer {
    public static int getOrdinal() {
        return BlendMode.COLOR_BURN.ordinal();
    }

    public static RenderNode createMainOffscreenLayerNode() {
        return new RenderNode("OffscreenLayer.main");
    }
}
