// Stand-in for an internal class of the Verve/HyBid (PubNative) ad SDK (renamed; not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package update;

/** Updates an ad view while it has a host; state holds its pending-update bits. */
public class UpdateController {
    public Object host;
    public int state;

    public void performUpdate() {
    }

    public static class Callbacks {
        public final UpdateController outer;

        public Callbacks(UpdateController outer) {
            this.outer = outer;
        }
    }
}
