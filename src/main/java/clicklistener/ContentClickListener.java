package clicklistener;

import android.view.View;

import com.drasavik.main.business.shortcut.ui.adapter.WebsiteShortcutChildAdapter;

import app.download.model.LinkInfo;

/** A tap on a website cell itself: the same as its add button, for a site not yet chosen. */
public final class ContentClickListener implements View.OnClickListener {
    public final WebsiteShortcutChildAdapter adapter;
    public final View view;
    public final LinkInfo website;

    public ContentClickListener(WebsiteShortcutChildAdapter adapter, View view, LinkInfo website) {
        this.adapter = adapter;
        this.view = view;
        this.website = website;
    }

    @Override
    public void onClick(View v) {
        if (website.selected || adapter.clickListener == null) {
            return;
        }
        int position = adapter.items.indexOf(website);
        if (position >= 0) {
            adapter.clickListener.onWebsiteClick(position, website);
        }
    }
}
