package app.config2;

/** A value that is kept in a Bundle under the field keys of Constants2.toKey. */
public interface Bundleable {
}
