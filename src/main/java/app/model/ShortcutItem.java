/*
 * Mutable record of a saved shortcut with its title, URL, icon and thumbnail paths, creation and
 * last-visit times, position and visit count, exposing its ID to IdItemSource.
 */
package app.model;

import app.data.IdItemSource;

public class ShortcutItem implements IdItemSource.IdItem {
    public long id;
    public String title;
    public String url;
    public String iconPath;
    public String thumbnailPath;
    public long createdTime;
    public int position;
    public long lastVisitTime;
    public int visitCount;

    @Override
    public final long getId() {
        return id;
    }
}
