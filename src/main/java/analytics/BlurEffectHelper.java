/*
 * Wraps RenderEffect.createBlurEffect so callers can chain a blur onto an input effect, with CLAMP
 * tiling at the edges.
 */
package analytics;

import android.graphics.RenderEffect;
import android.graphics.Shader;

public final class BlurEffectHelper
{
    public static RenderEffect createBlur(float radiusX, float radiusY, RenderEffect input)
    {
        return RenderEffect.createBlurEffect(radiusX, radiusY, input, Shader.TileMode.CLAMP);
    }
}
