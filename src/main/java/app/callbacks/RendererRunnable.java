package app.callbacks;

public final class RendererRunnable implements Runnable {
    public final androidx.media3.exoplayer.g_2 renderer;
    public final ck.ListUtils.Builder sampleStream;
    public final l5.MediaSourceApi.PeriodId listener;

    public RendererRunnable(androidx.media3.exoplayer.g_2 renderer, ck.ListUtils.Builder sampleStream, l5.MediaSourceApi.PeriodId listener) {
        this.renderer = renderer;
        this.sampleStream = sampleStream;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // build() is called when the task executes, not when it is created.
        this.renderer.c.u(this.sampleStream.build(), this.listener);
    }
}
