// Stand-in for the MRAID ad renderer of the ad SDKs (renamed into the app's packages; not rebuilt): called members only. No ad view is ever made here.
package events;

import reasons.Reason;

/** Passes the reason an ad view went away on to its listener. */
public class ReasonForwarder {
    public interface Listener {
        void onReason(Reason reason);
    }

    public Listener listener;
}
