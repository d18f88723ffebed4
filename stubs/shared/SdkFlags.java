// Stand-in for an internal of the Verve/HyBid ad SDK (R8-renamed into a plain package; not
// rebuilt): its feature flags.
package shared;

public final class SdkFlags {
    public static int value;

    private SdkFlags() {
    }
}
