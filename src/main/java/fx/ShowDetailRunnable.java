package fx;

import android.content.Context;

import com.drasavik.main.business.shortcut.domain.presenter.WebsiteShortcutPresenter;

import app.download.model.LinkInfo;
import app.presenter.view.TaskListView;
import common.AppContextHolder;

/** Worker thread: a website chosen on the shortcut screen joins the home shortcuts; the screen then shows the result. */
public final class ShowDetailRunnable implements Runnable {
    public final WebsiteShortcutPresenter presenter;
    public final LinkInfo link;
    public final Context context;

    public ShowDetailRunnable(WebsiteShortcutPresenter presenter, LinkInfo link, Context context) {
        this.presenter = presenter;
        this.link = link;
        this.context = context;
    }

    @Override
    public void run() {
        presenter.shortcutManager.addShortcut(link);
        AppContextHolder.post(() -> {
            TaskListView view = (TaskListView) presenter.view;
            if (view != null) {
                view.showEmptyState();
            }
        });
    }
}
