/*
 * Plain mutable record of a media entry's ID, path, type, size, duration, title, thumbnail and
 * favicon paths, and group and tab fields, with no behaviour.
 */
package app.model;

public final class MediaRecord {
    public long id;
    public String path;
    public int type;
    public long size;
    public long duration;
    public String title;
    public String thumbnailPath;
    public long groupId;
    public long openerTabId;
    public int orderId;
    public String favIconLocalPath;
    public String thumbnailLocalPath;
}
