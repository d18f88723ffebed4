// Stand-in for the MRAID ad renderer of the ad SDKs (renamed into the app's packages; not rebuilt): called members only. No ad view is ever made here.
package overlay;

/** Shows an ad overlay; its helper runs while the overlay is up. */
public class OverlayController {
    public interface Helper {
        void start();

        void stop();
    }

    public Helper helper;
    public boolean shown;

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public static class Callbacks {
        public final OverlayController outer;

        public Callbacks(OverlayController outer) {
            this.outer = outer;
        }
    }
}
