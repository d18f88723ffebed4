package fx;

import android.content.Context;

import com.drasavik.main.business.shortcut.domain.presenter.SearchShortcutPresenter;

import app.download.model.LinkInfo;
import app.presenter.view.DownloadListView;
import common.AppContextHolder;

/** Worker thread: a website found or typed on the shortcut search joins the home shortcuts; the search then runs again. */
public final class ShowItemRunnable implements Runnable {
    public final SearchShortcutPresenter presenter;
    public final LinkInfo link;
    public final Context context;

    public ShowItemRunnable(SearchShortcutPresenter presenter, LinkInfo link, Context context) {
        this.presenter = presenter;
        this.link = link;
        this.context = context;
    }

    @Override
    public void run() {
        presenter.shortcutManager.addShortcut(link);
        AppContextHolder.post(() -> {
            DownloadListView view = (DownloadListView) presenter.view;
            if (view != null) {
                view.showEmptyState();
            }
        });
    }
}
