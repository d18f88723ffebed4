/*
 * Feeds the render surface's lifecycle into the video view. On creation the new Surface is stored
 * and on destruction the stored one is cleared; each time, updateVideoSurface re-decides what the
 * ExoPlayer draws to.
 */
package app.player.ui2;

import render.VideoSurfaceView;

// Passes surface changes of the video view to the player
public final class VideoSurfaceCallback implements VideoSurfaceView.SurfaceCallback {
  public final ExoVideoView videoView;

  public VideoSurfaceCallback(ExoVideoView videoView) {
    this.videoView = videoView;
  }

  @Override
  public void onSurfaceAvailable(VideoSurfaceView output) {
    videoView.surface = output.getSurface();
    videoView.updateVideoSurface();
  }

  @Override
  public void onSurfaceDestroyed() {
    // The surface is cleared first so updateVideoSurface detaches the player from the surface
    // being destroyed.
    videoView.surface = null;
    videoView.updateVideoSurface();
  }
}
