// Stand-in for the MRAID ad renderer of the ad SDKs (renamed into the app's packages; not rebuilt): called members only.
package overlay;

public final class OverlayJob {
    private OverlayJob() {
    }

    /** One step of an overlay job. */
    public interface Step {
        void execute();
    }
}
