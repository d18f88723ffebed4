package app.model;

import app.data.NamedItemSource;

/**
 * Returns name as stored, so getName may return null.
 */
public final class NameHolder implements NamedItemSource.NamedItem {
    public String name;

    @Override
    public final String getName() {
        return name;
    }
}
