// Stand-in for an internal of Firebase Crashlytics' session data (R8-renamed; not rebuilt): called members only.
package yk;

/** A rollout and the variant of it that applies. */
public class w0_2 {
    public final String rolloutId;
    public final String variantId;

    public w0_2(String rolloutId, String variantId) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
    }
}
