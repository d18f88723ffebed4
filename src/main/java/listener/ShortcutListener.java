package listener;

import app.download.model.LinkInfo;

/** The shortcut search list's choice of a website (from a shortcut grid or the visited sites). */
public interface ShortcutListener {
    void onShortcutSelected(LinkInfo website);
}
