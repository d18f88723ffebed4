package app.ui.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.drasavik.main.ui.presenter.HomePresenter;

import app.db.TabTable;
import app.listmodel.FileItem;
import app.model.MediaRecord;
import common.ExecutorHolder;

/**
 * The home list with the "continue where you left" card: the last visited (or pinned) tab is read
 * off the main thread, and the list is built with it when it still has an address.
 */
public final class LoadLastVisitUrlTask implements Runnable {
    public final HomePresenter presenter;
    public final Context context;
    public final long tabId;

    public LoadLastVisitUrlTask(HomePresenter presenter, Context context, long tabId) {
        this.presenter = presenter;
        this.context = context;
        this.tabId = tabId;
    }

    @Override
    public final void run() {
        ExecutorHolder.workerExecutor.execute(() -> {
            MediaRecord tab = new TabTable(context).getTab(tabId);
            presenter.extraCard = tab != null && !TextUtils.isEmpty(tab.path)
                    ? new FileItem(TextUtils.isEmpty(tab.title) ? tab.path : tab.title, tab.path) : null;
            presenter.loadHomeItems();
        });
    }
}
