// Stand-in for a player internal of an ad SDK's media3 fork (R8-renamed; not rebuilt): called members only; the ad SDKs never start here.
package a00;

/** Takes a value. */
public interface j_2 {
    void accept(Object value);
}
