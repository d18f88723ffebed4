// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package adutil;

public class AdListenerList {
    /** Tells one listener of the event. */
    public interface Notifier {
        void invoke(Object listener);
    }
}
