/*
 * Deferred task holding a player object, an ImmutableList.Builder and a MediaPeriodId; when run,
 * it builds the list and passes it with the id to updateMediaPeriodQueueInfo.
 */
package app.callbacks;

public final class RendererRunnable implements Runnable {
    public final androidx.media3.exoplayer.g_2 renderer;
    public final com.google.common.collect.ImmutableList.Builder sampleStream;
    public final androidx.media3.exoplayer.source.MediaSource.MediaPeriodId listener;

    public RendererRunnable(androidx.media3.exoplayer.g_2 renderer, com.google.common.collect.ImmutableList.Builder sampleStream, androidx.media3.exoplayer.source.MediaSource.MediaPeriodId listener) {
        this.renderer = renderer;
        this.sampleStream = sampleStream;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The list is built only when the task runs, so items added to the builder before then are
        // included.
        this.renderer.c.updateMediaPeriodQueueInfo(this.sampleStream.build(), this.listener);
    }
}
