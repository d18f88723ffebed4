// Stand-in for a player internal of an ad SDK's media3 fork (R8-renamed; not rebuilt): called members only; the ad SDKs never start here.
package xz;

public class w_2 {
    public static class a_2 {
    }
}
