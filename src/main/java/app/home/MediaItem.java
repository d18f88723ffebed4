package app.home;

/** The home page's callbacks target, which the home list's listeners hold and hand clicks to. */
public interface MediaItem extends shortcut.ShortcutCallback {
}
