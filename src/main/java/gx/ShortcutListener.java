package gx;

import com.drasavik.main.business.shortcut.ui.activity.SearchShortcutActivity;

import app.download.model.LinkInfo;

/** The shortcut search screen's choice of a website: it joins the home shortcuts. */
public final class ShortcutListener implements listener.ShortcutListener {
    public final SearchShortcutActivity activity;

    public ShortcutListener(SearchShortcutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShortcutSelected(LinkInfo website) {
        activity.presenterHolder.getPresenter().showItem(website);
    }
}
