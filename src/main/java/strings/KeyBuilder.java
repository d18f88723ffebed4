package strings;

/**
 * Keys made of a prefix and an id, e.g. "tab_12".
 */
public final class KeyBuilder {
    public static String build(long id, String prefix) {
        return prefix + id;
    }

    /** The same key under the name some callers use: prefix then id, e.g. "0" and 5 give "05". */
    public static String concat(long id, String prefix) {
        return build(id, prefix);
    }
}
