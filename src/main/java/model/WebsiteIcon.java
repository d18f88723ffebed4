package model;

/**
 * A web site's icon to load: the address (or host) it belongs to.
 */
public final class WebsiteIcon {
    public String iconUrl;
}
