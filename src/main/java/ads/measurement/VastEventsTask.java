/*
 * Stores a VAST ad's verification event list on its measurer when run; the list is assigned as
 * given, replacing any earlier one.
 */
package ads.measurement;

import java.util.ArrayList;

/** Hands a VAST ad's verification events to its measurer. */
public final class VastEventsTask implements Runnable {
    public final DownloadEventDispatcher dispatcher;
    public final ArrayList events;

    public VastEventsTask(DownloadEventDispatcher dispatcher, ArrayList events) {
        this.dispatcher = dispatcher;
        this.events = events;
    }

    @Override
    public void run() {
        dispatcher.verificationEvents = events;
    }
}
