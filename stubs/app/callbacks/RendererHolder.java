// Stand-in for a newer media3's holder of one renderer (not in the 1.4.1 in this build): called members only.
package app.callbacks;

import androidx.media3.exoplayer.Renderer;

public final class RendererHolder {
    public final Renderer renderer;

    public RendererHolder(Renderer renderer) {
        this.renderer = renderer;
    }
}
