// Stand-in for an ExoPlayer/media3 internal class of an ad SDK's player fork (R8-renamed; not rebuilt): its argument check; the ad SDKs never start here.
package hi;

public class a_2 {
    /** Fails when the condition does not hold. */
    public static void a(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}
