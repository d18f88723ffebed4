// Stand-in for a media3 player internal of an ad SDK's player fork (R8-renamed; not rebuilt): called members only; the ad SDKs never start here.
package w00;

public class h_2 {
    /** The event dispatcher that posts to the listener. */
    public static class c_2 {
    }
}
