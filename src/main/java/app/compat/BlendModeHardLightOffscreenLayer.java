/*
 * Returns HARD_LIGHT's enum position and creates a render node whose debug name is
 * OffscreenLayer.shadow.
 */
package app.compat;

import android.graphics.BlendMode;
import android.graphics.RenderNode;

public final class BlendModeHardLightOffscreenLayer {
    public static int getOrdinal() {
        return BlendMode.HARD_LIGHT.ordinal();
    }

    public static RenderNode createShadowOffscreenLayerNode() {
        return new RenderNode("OffscreenLayer.shadow");
    }
}
