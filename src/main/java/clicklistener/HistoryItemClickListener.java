/*
 * Forwards a tap on a visited-website row to the adapter's shortcut listener, unless the site is
 * already selected or no listener is set.
 */
package clicklistener;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drasavik.main.business.shortcut.ui.adapter.ShortcutMultiTypeAdapter;

import app.download.model.LinkInfo;

/** A visited-website row on the shortcut search: an unsaved site is chosen (the row is disabled meanwhile). */
public final class HistoryItemClickListener implements View.OnClickListener {
    public final ShortcutMultiTypeAdapter adapter;
    public final BaseViewHolder holder;
    public final LinkInfo website;

    public HistoryItemClickListener(ShortcutMultiTypeAdapter adapter, BaseViewHolder holder, LinkInfo website) {
        this.adapter = adapter;
        this.holder = holder;
        this.website = website;
    }

    @Override
    public void onClick(View v) {
        // In either case the row stays enabled and the tap does nothing.
        if (website.selected || adapter.shortcutListener == null) {
            return;
        }
        // Disabled before the listener runs; this class never enables the row again.
        v.setEnabled(false);
        adapter.shortcutListener.onShortcutSelected(website);
    }
}
