// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package syncguard;

public class SyncGuard {
    /** Work done under the guard; its result is handed back. */
    public interface GuardedWork {
        Object execute();
    }
}
