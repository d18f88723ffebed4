/*
 * Mutable holder for one ValueWrapper config, null until it is assigned.
 */
package app.settings;

import app.ui.ValueWrapper;

public final class SettingsHolder {
    public ValueWrapper config;

    public SettingsHolder() {
    }
}
