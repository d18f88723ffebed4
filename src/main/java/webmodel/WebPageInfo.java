package webmodel;

/**
 * A web page the browser showed: its address and title, and the tab it was open in.
 */
public final class WebPageInfo {
    public final String url;
    public final String title;
    public long tabId;

    public WebPageInfo(String url, String title) {
        this.url = url;
        this.title = title;
    }
}
