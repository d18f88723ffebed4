package mediainfo;

/**
 * Something the page's script reports about the page.
 */
public final class PageEvent {
    public final String name;
    public final String value;

    public PageEvent(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
