package callbacks;

import loading.LoadInfo;

/**
 * A listener of a media source's events (handed to each listener of a ListenerList); every callback
 * is optional.
 */
public interface PlaybackEventListener {
    /** Which media period an event belongs to. */
    final class EventContext {
    }

    default void onLoadInfo(EventContext context, LoadInfo info) {
    }

    default void onAdConfig(ads.AdConfig adConfig) {
    }

    default void onAdDetails(ads.AdDetails adDetails) {
    }

    default void onIndexedEvent(EventContext context, int index, long delay) {
    }
}
