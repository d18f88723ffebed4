package shortcut;

/** The home page's shortcut callbacks target (app.home.MediaItem is one). */
public interface ShortcutCallback {
}
