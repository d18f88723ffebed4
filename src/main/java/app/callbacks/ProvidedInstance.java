/*
 * Supplier that returns the same PlayerDataSourceFactory given at construction on every call and
 * never creates a new one.
 */
package app.callbacks;

import app.player.PlayerDataSourceFactory;

public final class ProvidedInstance implements com.google.common.base.Supplier {
    public final PlayerDataSourceFactory dependency;

    public ProvidedInstance(PlayerDataSourceFactory dependency) {
        this.dependency = dependency;
    }

    @Override
    public final Object get() {
        return this.dependency;
    }
}
