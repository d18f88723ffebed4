package strings;

public final class StringHelper {
    /**
     * The prefix followed by the number.
     */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
