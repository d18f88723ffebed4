/*
 * Opens a navigation shortcut's URL through the home tab's fragment when the shortcut is tapped,
 * reaching it through the adapter callback's holder.
 */
package app.home.listeners;

import android.view.View;

import app.browser.TabCallbackAdapter;
import app.download.model.LinkInfo;
import app.home.MediaItem;
import app.home.viewholder.NavigationShortcutListener;

import com.drasavik.main.business.home.view.NavigationShortcutLayout;

public final class NavigationShortcutClickListener implements View.OnClickListener {
    public final NavigationShortcutLayout.ShortcutAdapter.ShortcutViewHolder holder;
    public final LinkInfo item;

    public NavigationShortcutClickListener(NavigationShortcutLayout.ShortcutAdapter.ShortcutViewHolder holder, LinkInfo item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Each link in the chain (callback, holder, item and URL) is checked for null, and any
        // null makes the tap a no-op.
        NavigationShortcutLayout.NavigationCallback callback = this.holder.adapter.callback;
        if (callback != null) {
            MediaItem listener = ((NavigationShortcutListener) callback).holder;
            if (listener != null) {
                // The holder must be a TabCallbackAdapter; any other MediaItem throws
                // ClassCastException here.
                TabCallbackAdapter tabCallback = (TabCallbackAdapter) listener;
                LinkInfo link = this.item;
                if (link != null) {
                    String url = link.url;
                    if (url != null) {
                        tabCallback.tabFragment.openUrlWhenResumed(url);
                    }
                }
            }
        }
    }
}
