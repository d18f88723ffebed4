// Stand-in for an ad SDK internal under its R8/renamed name (not rebuilt): called members only; the ad SDKs never start here.
package limit;

/** Keeps at most max items. */
public class ListLimiter {
    public final int max;

    public ListLimiter(int max) {
        this.max = max;
    }
}
