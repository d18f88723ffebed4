/*
 * Base media entry with an ID and a path; Folder adds nothing but its own type.
 */
package app.model;

public class MediaItem {
    public long id;
    public String path;

    public static final class Folder extends MediaItem {
    }
}
