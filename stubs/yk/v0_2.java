// Stand-in for an internal of Firebase Crashlytics' session data (R8-renamed; not rebuilt): called members only.
package yk;

/** A rollout assignment: the rollout variant, the parameter key and value and the template version. */
public class v0_2 {
    public final w0_2 rolloutVariant;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    public v0_2(w0_2 rolloutVariant, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutVariant = rolloutVariant;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    /** Collects the fields; bit 0 of e tells that d was set. */
    public static class a_2 {
        public w0_2 a;
        public String b;
        public String c;
        public long d;
        public int e;

        /** The assignment; every field must have been set. */
        public v0_2 a() {
            if (a == null || b == null || c == null || (e & 1) == 0) {
                throw new IllegalStateException("Missing required properties");
            }
            return new v0_2(a, b, c, d);
        }
    }
}
