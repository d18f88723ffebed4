/*
 * Holds one AddToAlbumDialog reference, set once in the constructor.
 */
package app.dialog;

public final class SettingsHolder {
    public final AddToAlbumDialog settings;

    public SettingsHolder(AddToAlbumDialog settings) { this.settings = settings; }
}
