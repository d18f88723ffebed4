// Stand-in for a player internal of an ad SDK's media3 fork (R8-renamed; not rebuilt): called members only; the ad SDKs never start here.
package c5;

/** The fork's analytics listener. */
public interface b_2 {
    /** When and where in the timeline an analytics event happened. */
    class a_2 {
    }
}
