// Stand-in for the MRAID web view session of the ad SDKs' renderer (renamed into the app's packages; not rebuilt): called members only. No ad view is ever made here.
package app.mraid2;

/** One MRAID ad web view's session: its listener hears the URLs the ad opens. */
public class AdSessionCore {
    public static int instanceCount;

    public interface Listener {
        void onUrlReceived(AdSessionCore core, String url);

        void onUrlOpened(AdSessionCore core, String url);
    }

    public Listener listener;
    public boolean paused;
    /** The session's MRAID controller, once its web view is made (never here: no creative loads). */
    public MediaSessionState mediaSessionState;

    public void refreshState() {
    }

    /** Hands an action's URL back to its session. */
    public static class ActionCallback {
        public final AdSessionCore owner;

        public ActionCallback(AdSessionCore owner) {
            this.owner = owner;
        }
    }
}
