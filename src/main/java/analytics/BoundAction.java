/*
 * Captures an event time and a MediaLoadData when it is built, and later passes both to a
 * PlayerListener owner's onMediaLoadStarted.
 */
package analytics;

import androidx.media3.exoplayer.source.MediaLoadData;

import v4.ConsumerRegistry;

public final class BoundAction implements ConsumerRegistry.Consumer2
{
    public final MediaLoadData callback;
    public final PlayerListener.EventTime action;

    public BoundAction(PlayerListener.EventTime eventtime, MediaLoadData loadejbparams)
    {
        this.action = eventtime;
        this.callback = loadejbparams;
    }

    @Override
    public final void invoke(Object owner)
    {
        MediaLoadData callback = this.callback;
        PlayerListener.EventTime eventtime = this.action;
        // The owner must be a PlayerListener; any other type throws ClassCastException before any
        // listener method runs.
        PlayerListener listener = (PlayerListener) owner;
        listener.onMediaLoadStarted(eventtime, callback);
    }
}
