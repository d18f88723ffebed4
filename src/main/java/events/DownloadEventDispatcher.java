package events;

import params.ParamKey;

/**
 * The callbacks a download event is handed to: a listener gets the receiver and the event's
 * parameters, an action only the receiver.
 */
public final class DownloadEventDispatcher {
    private DownloadEventDispatcher() {
    }

    public interface Listener {
        void onEvent(Object receiver, ParamKey args);
    }

    public interface Action {
        void invoke(Object receiver);
    }
}
