// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package bz;

/** Network request parts of the SDK. */
public final class b_2 {
    /** A request's result callback. */
    public interface a_2 {
        void a(Object error);

        void onSuccess(Object result);
    }
}
