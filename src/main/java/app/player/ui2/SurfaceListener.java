/*
 * Keeps the video view's output Surface in step with its TextureView. Each new texture is wrapped
 * in a Surface and attached to the player; on destruction the player is detached before that
 * Surface is released.
 */
package app.player.ui2;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

public final class SurfaceListener implements TextureView.SurfaceTextureListener {
    public final MediaPlayerVideoView videoView;

    public SurfaceListener(MediaPlayerVideoView mediaPlayerVideoView) {
        this.videoView = mediaPlayerVideoView;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        MediaPlayerVideoView mediaPlayerVideoView = this.videoView;
        mediaPlayerVideoView.surface = new Surface(surfaceTexture);
        mediaPlayerVideoView.applySurface();
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        MediaPlayerVideoView mediaPlayerVideoView = this.videoView;
        Surface surface = mediaPlayerVideoView.surface;
        // Clearing the field first makes applySurface pass null to the player, so the player stops
        // writing into the Surface that is released next.
        mediaPlayerVideoView.surface = null;
        mediaPlayerVideoView.applySurface();
        if (surface != null) {
            surface.release();
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    /**
     * Size changes need no work here, because the Surface keeps wrapping the same texture.
     */
    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
