// Stand-in for an internal class of the Verve/HyBid ad SDK (renamed; not rebuilt): called members only; the SDK never starts here.
package ads;

/** Skips the ad it handles (the SDK's view model); nothing is shown here. */
public class AdSkipHandler {
    public void handleSkip() {
    }
}
