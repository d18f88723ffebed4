// Stand-in for the header-bidding mediation SDK's ad request (renamed into app packages; not
// rebuilt): called members only. The SDK never runs an auction here.
package app.ads.mediation;

public class AdRequest2 {
    /** The request's callbacks. */
    public static final class Callbacks {
        private Callbacks() {
        }

        /** Hears one network's load. */
        public interface LoadCallback {
            void onLoaded();

            void onFailed();
        }
    }

    /** A network's load task (its callback under the SDK's other name). */
    public static final class LoadTask {
        private LoadTask() {
        }

        public interface Callback extends Callbacks.LoadCallback {
        }
    }
}
