/*
 * Carries an owner context, an index and a delay so that, when the listener list fires, each
 * playback listener receives them through onIndexedEvent.
 */
package callbacks;

import util.ListenerList;

public final class DelayedInvoker implements ListenerList.Event {
    public final int index;
    public final long delay;
    public final PlaybackEventListener.EventContext owner;

    public DelayedInvoker(PlaybackEventListener.EventContext owner, int index, long delay, long extra) {
        this.owner = owner;
        this.index = index;
        this.delay = delay;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackEventListener) obj).onIndexedEvent(this.owner, this.index, this.delay);
    }
}
