package hash;

/** R8's outlined hash step over a long (the media metadata entries' hashCode). */
public final class HashCodes {
    private HashCodes() {
    }

    /** (seed + the value's hash) * multiplier. */
    public static int combine(int seed, int multiplier, long value) {
        return (seed + Long.hashCode(value)) * multiplier;
    }
}
