/*
 * Runs one of five small jobs picked by type, with first and second cast to whatever that job
 * needs. The jobs are: removing a saved link by name and refreshing the home list, passing a pause
 * result to a callback, hiding a list and handing a task to an MVP view, counting down pending
 * parts, and sharing a list of downloaded items.
 */
package app.ui.tasks;

import android.content.Context;

import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;
import com.drasavik.main.ui.presenter.HomePresenter;

import common.AppContextHolder;
import app.download.view.DownloadedTasksView;
import home.LinkListRefresher;
import app.task.CancellableTask;
import app.view.MvpView;
import ralvilin.UpgradeSkuFailureHandler;
import app.download.model.LinkInfo;
import app.links.LinkStore;
import app.lock.LockManager;
import app.player.PlaybackResultCallback;
import app.player.RemoteVideoPlayer;
import app.util2.MediaUtils;
import v4.PendingCounter;

import java.util.ArrayList;

public final class MultiTaskRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public MultiTaskRunnable(final int type, final Object first, final Object second) {
        super();
		this.type = type;
		this.first = first;
		this.second = second;
    }

	@Override
	public final void run() {
		switch (this.type) {
		case 0:
			HomePresenter homePresenter = (HomePresenter) this.first;
			final LinkInfo linkInfo = (LinkInfo) this.second;
			LinkStore.getInstance();
			final String name = linkInfo.name;
			// The stored list is filtered in place, saved back, and then the same list object is
			// passed to the refresher on the main thread.
			ArrayList list = LinkStore.getLinks();
			// Drop every saved entry with the same name
			for (int i = list.size() - 1; i >= 0; i--) {
				// The loop walks backward so that removing at i does not shift entries still to be
				// checked. For example, with names A, B, A and name A, index 2 and then index 0
				// are removed, leaving B.
				if (((LinkInfo) list.get(i)).name.equals(name)) {
					list.remove(i);
				}
			}
			LinkStore.saveLinks(list);
			AppContextHolder.runOnMainThread(new LinkListRefresher(homePresenter, list));
			break;
		case 1:
			final Boolean value = (Boolean) this.first;
			final PlaybackResultCallback playbackResultCallback = (PlaybackResultCallback) this.second;
			RemoteVideoPlayer.LOG.info("pause: " + value);
			// A null callback means the result is only logged.
			if (playbackResultCallback != null) {
				playbackResultCallback.onResult(value);
			}
			break;
		case 2:
			final UpgradeSkuFailureHandler upgradeSkuFailureHandler = (UpgradeSkuFailureHandler) this.first;
			final CancellableTask nativeAdHandle = (CancellableTask) this.second;
			final MvpView view = (MvpView) upgradeSkuFailureHandler.presenter.view;
			if (view != null) {
				// The list is hidden before onAction receives the task; if there is no view,
				// neither step happens.
				view.hideList();
				view.onAction(nativeAdHandle);
			}
			break;
		case 3:
			final PendingCounter pendingCounter = (PendingCounter) this.first;
			// Runs once the last pending part has finished
			if (--pendingCounter.pendingCount == 0) {
				// Pre-decrement example: with pendingCount 2, the first run leaves 1 and does
				// nothing, and the second leaves 0 and calls onAllDone with second.
				pendingCounter.onAllDone(this.second);
			}
			break;
		default:
			final DownloadedListPresenter downloadedListPresenter = (DownloadedListPresenter) this.first;
			ArrayList   downloadInfoList = (ArrayList) this.second;
			DownloadedTasksView downloadedTasksView = (DownloadedTasksView) downloadedListPresenter.view;
			if (downloadedTasksView != null) {
				LockManager.getInstance();
				final Context context = downloadedTasksView.getContext();
				// skipNextLock is called before the share starts, so it is already in effect when
				// the share runs; without a view neither happens.
				LockManager.skipNextLock(context);
				MediaUtils.shareMultiple(downloadedTasksView.getContext(), downloadInfoList);
				break;
			}
			break;
		}
	}
}
