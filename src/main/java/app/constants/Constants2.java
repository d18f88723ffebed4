package app.constants;

/** Names shared by the media model classes. */
public final class Constants2 {
    /** The media library's name. */
    public static final String NAME = "media3.common";

    private Constants2() {
    }

    /** The bundle key of a field: its number in base 36. */
    public static String toKey(int field) {
        return Integer.toString(field, 36);
    }
}
