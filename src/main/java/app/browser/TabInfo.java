package app.browser;

/**
 * A browser tab as its helpers see it: the tab and the address it shows.
 */
public final class TabInfo {
    public final WebBrowserFragment2 owner;

    public TabInfo(WebBrowserFragment2 owner) {
        this.owner = owner;
    }

    public final String getUrl() {
        return owner.getCurrentUrl();
    }
}
