/*
 * Carries one load-started event to a media source event listener when run. The pair holds the
 * period index and media period id, and the listener is read from the handler's enclosing object
 * at run time rather than at construction, so it reflects that field's value when the event is
 * dispatched.
 */
package app.callbacks;

import android.util.Pair;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class PlaybackRunnable implements Runnable {
    public final androidx.media3.exoplayer.h_2.a_2 handler;
    public final Pair pair;
    public final LoadEventInfo source;
    public final MediaLoadData request;

    public PlaybackRunnable(androidx.media3.exoplayer.h_2.a_2 handler, Pair pair, LoadEventInfo source, MediaLoadData loadEventData) {
        this.handler = handler;
        this.pair = pair;
        this.source = source;
        this.request = loadEventData;
    }

    @Override
    public final void run() {
        MediaSourceEventListener loader = handler.this$0.h;
        // pair.first is unboxed to int; a null there throws before onLoadStarted is called.
        loader.onLoadStarted((Integer) pair.first, (MediaSource.MediaPeriodId) pair.second, source, request);
    }
}
