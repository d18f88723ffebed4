package app.model;

/**
 * A plain pair with no checks; either field may be null.
 */
public final class KeyValueEntry {
    public String key;
    public String value;
}
