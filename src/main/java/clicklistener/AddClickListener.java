/*
 * Forwards a tap on a website cell's add button to the adapter's click listener, with the cell's
 * current position and its website, disabling the button first.
 */
package clicklistener;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drasavik.main.business.shortcut.ui.adapter.WebsiteShortcutChildAdapter;

import app.download.model.LinkInfo;

/** The add button of a website cell: the grid's listener hears which cell (disabled meanwhile). */
public final class AddClickListener implements View.OnClickListener {
    public final WebsiteShortcutChildAdapter adapter;
    public final BaseViewHolder holder;
    public final LinkInfo website;

    public AddClickListener(WebsiteShortcutChildAdapter adapter, BaseViewHolder holder, LinkInfo website) {
        this.adapter = adapter;
        this.holder = holder;
        this.website = website;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // A negative position means the holder has no adapter position now; then, as with no
        // listener, nothing happens.
        if (adapter.clickListener == null || position < 0) {
            return;
        }
        // This class never enables the button again.
        v.setEnabled(false);
        adapter.clickListener.onWebsiteClick(position, website);
    }
}
