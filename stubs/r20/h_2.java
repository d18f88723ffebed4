// Stand-in for an internal class of an ad SDK under its R8 name (not rebuilt): called members only; the ad SDKs never start here.
package r20;

public class h_2 {
    /** Told of each value; may be unset. */
    public p20.a_2 k;
}
