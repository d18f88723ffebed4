package app.player;

import com.drasavik.main.business.shortcut.ui.adapter.ShortcutMultiTypeAdapter;
import com.drasavik.main.business.shortcut.ui.adapter.WebsiteShortcutChildAdapter;

import app.download.model.LinkInfo;

/** A website cell of a shortcut grid on the search list: the list's listener hears the choice. */
public final class ShortcutClickListener implements WebsiteShortcutChildAdapter.OnWebsiteClickListener {
    public final ShortcutMultiTypeAdapter adapter;

    public ShortcutClickListener(ShortcutMultiTypeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onWebsiteClick(int position, LinkInfo website) {
        if (adapter.shortcutListener != null && !website.selected) {
            adapter.shortcutListener.onShortcutSelected(website);
        }
    }
}
