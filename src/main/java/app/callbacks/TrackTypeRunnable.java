/*
 * Deferred task that reports a change in a renderer's readiness to the player's PlaybackAnalytics.
 * When it runs, it looks up the renderer at rendererIndex, reads its track type, and passes the
 * index, the type and the mayRebuffer flag to notifyRendererReadyChanged.
 */
package app.callbacks;

import analytics.PlaybackAnalytics;

public final class TrackTypeRunnable implements Runnable {
    public final androidx.media3.exoplayer.d_2 player;
    public final int rendererIndex;
    public final boolean mayRebuffer;

    public TrackTypeRunnable(androidx.media3.exoplayer.d_2 player, int rendererIndex, boolean mayRebuffer) {
        this.player = player;
        this.rendererIndex = rendererIndex;
        this.mayRebuffer = mayRebuffer;
    }

    @Override
    public final void run() {
        androidx.media3.exoplayer.d_2 player = this.player;
        PlaybackAnalytics analytics = player.y;
        RendererHolder[] renderers = player.b;
        int index = this.rendererIndex;
        // An index outside the renderer array throws ArrayIndexOutOfBoundsException when the task
        // runs, not when it is created.
        analytics.notifyRendererReadyChanged(index, renderers[index].renderer.getTrackType(), this.mayRebuffer);
    }
}
