// Stand-in for an internal class of the Facebook SDK (R8-renamed; not rebuilt): called members only; its on-device event processing never starts here.
package ondevice;

import java.util.List;

/** Sends app events to the on-device processing service; no service is bound here. */
public final class EventSender {
    public static final EventSender INSTANCE = new EventSender();

    public void send(int type, String applicationId, List<?> events) {
    }
}
