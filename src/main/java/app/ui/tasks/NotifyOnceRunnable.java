/*
 * Adds item to the presenter's view only if imageUrl is not yet in the presenter's selectedKeys
 * set, then records that url. Repeated posts for one url therefore add at most one entry while a
 * view is attached.
 */
package app.ui.tasks;

import com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter;

import app.downloadtask.DownloadTaskInfo;
import app.contract.DownloadSelectView;

import java.util.concurrent.CopyOnWriteArraySet;

/** Shows a download task on the view at most once per url. */
public final class NotifyOnceRunnable implements Runnable {
    public final ImageAndVideoDownloadSelectPresenter presenter;
    public final String imageUrl;
    public final DownloadTaskInfo item;

    public NotifyOnceRunnable(ImageAndVideoDownloadSelectPresenter presenter, String url,
                       DownloadTaskInfo item) {
        this.presenter = presenter;
        this.imageUrl = url;
        this.item = item;
    }

    @Override public void run() {
        CopyOnWriteArraySet selected = presenter.selectedKeys;
        DownloadSelectView view = (DownloadSelectView)
                presenter.view;
        // With no view attached, the url is not recorded, so a later run for the same url can
        // still add the item.
        if (view != null && !selected.contains(imageUrl)) {
            view.addDownloadItem(item);
            selected.add(imageUrl);
        }
    }
}
