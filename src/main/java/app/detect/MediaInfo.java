package app.detect;

/**
 * A page whose media were found: its address, title and author.
 */
public class MediaInfo {
    public String url;
    public String title;
    public String author;

    public MediaInfo() {
    }

    public MediaInfo(String url, String title, String author) {
        this.url = url;
        this.title = title;
        this.author = author;
    }
}
