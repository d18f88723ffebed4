package model;

import loader.ItemLoader;

/**
 * A web site's icon to load: the address (or host) it belongs to.
 */
public final class WebsiteIcon implements ItemLoader.Item {
    public String iconUrl;

    @Override
    public String getName() {
        return iconUrl;
    }
}
