package app.callbacks;

import android.util.Pair;

import mediasource.EventDispatcher;
import mediasource.LoadData;
import mediasource.LoadInfo;
import mediasource.SourceApi;

/**
 * This reports a load event when run. The pair holds a period index, which must be a non-null
 * Integer, and a period id.
 */
public final class PlaybackRunnable implements Runnable {
    public final androidx.media3.exoplayer.h_2.a_2 handler;
    public final Pair pair;
    public final LoadInfo source;
    public final LoadData request;

    public PlaybackRunnable(androidx.media3.exoplayer.h_2.a_2 handler, Pair pair, LoadInfo source, LoadData loadEventData) {
        this.handler = handler;
        this.pair = pair;
        this.source = source;
        this.request = loadEventData;
    }

    @Override
    public final void run() {
        EventDispatcher loader = handler.this$0.h;
        loader.reportLoadEvent((Integer) pair.first, (SourceApi.PeriodId) pair.second, source, request);
    }
}
