// Stand-in for a player internal of an ad SDK's media3 fork (R8-renamed; not rebuilt): called members only; the ad SDKs never start here.
package a00;

/** The fork's listener set. */
public class q_2 {
    /** An event handed to each listener in turn. */
    public interface a_2 {
        void invoke(Object listener);
    }
}
