/*
 * Plain mutable holder for a link's name, URL, selection flag and integer type; the three-argument
 * constructor leaves selected at false.
 */
package app.download.model;

public final class LinkInfo {
    public String name;
    public String url;
    public boolean selected;
    public int type;

    public LinkInfo() {
    }

    public LinkInfo(String name, String url, int type) {
        this.name = name;
        this.url = url;
        this.type = type;
    }
}
