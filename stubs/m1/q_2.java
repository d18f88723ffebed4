// Stand-in for an R8-renamed Kotlin string helper of an ad SDK (not rebuilt): called members only.
package m1;

public final class q_2 {
    /** The text of prefix, value and suffix. */
    public static String a(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
