/*
 * Exposes a single name string to ItemLoader through getName.
 */
package app.model;

import loader.ItemLoader;

public final class NameHolder implements ItemLoader.Item {
    public String name;

    @Override
    public final String getName() {
        return name;
    }
}
