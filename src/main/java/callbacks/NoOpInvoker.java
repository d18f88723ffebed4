/*
 * Delivers no data to playback listeners; invoke only dereferences each listener, so a null one
 * throws.
 */
package callbacks;

import util.ListenerList;

public final class NoOpInvoker implements ListenerList.Event {
    @Override
    public final void invoke(Object obj) {
        ((PlaybackEventListener) obj).getClass();
    }
}
