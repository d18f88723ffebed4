/*
 * Kind 0 is what BaseVideoAdInternal.postError posts on the main looper, so load failures reported
 * that way, such as a fetcher error or a missing connection, end up here.
 */
package app.video;

import app.billing.BillingCallback;
import app.billing.BillingManager;
import app.download.view.DownloadedTasksView;
import app.mvp.BasePresenter;
import app.utils.AppLogger;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;

/**
 * Runs one of several actions chosen by kind: 0 applies a load failure to an ad, 1 hands the
 * billing manager's product details to a callback, and any other value opens task detail on the
 * downloaded list view.
 */
public final class ListenerTaskRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public ListenerTaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind; this.target = target; this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                BaseVideoAdInternal ad = (BaseVideoAdInternal) target;
                PlayerInfo info = (PlayerInfo) argument;
                ad.getClass();
                AppLogger.d("BaseVideoAdInternal", "Ad fails to load: " + info.message);
                // The failure resets the ad to state 200 with loaded false, so the next load
                // request starts a new fetch instead of being refused as already in progress.
                ad.state = 200;
                ad.loaded = false;
                // Stopping the fetch timer prevents FetchTimeoutListener from reporting a second
                // failure for the same load.
                ad.stopFetcherTimer();
                // Without a listener, the failure is only logged as a warning.
                if (ad.listener != null) {
                    ad.listener.onLoadFailed();
                } else {
                    AppLogger.w("BaseVideoAdInternal", "Warning: empty listener", null);
                }
                return;
            }
            case 1: {
                BillingManager billingManager = (BillingManager) target;
                BillingCallback callback = (BillingCallback) argument;
                // The callback receives the manager's skuDetailInfoMap as it stands when this
                // runnable runs.
                callback.onResult(billingManager.skuDetailInfoMap);
                return;
            }
            default: {
                BasePresenter basePresenter = (DownloadedListPresenter) target;
                DownloadedTaskData firstDownloadData = (DownloadedTaskData) argument;
                DownloadedListPresenter downloadedListPresenter = (DownloadedListPresenter) basePresenter;
                DownloadedTasksView downloadedTasksView = (DownloadedTasksView) downloadedListPresenter.view;
                // The view is read from the presenter at run time, so a view cleared before this
                // runnable runs turns it into a no-op.
                if (downloadedTasksView == null || downloadedTasksView.getContext() == null) {
                    return;
                }
                ((DownloadedTasksView) downloadedListPresenter.view).showTaskDetail(firstDownloadData);
            }
        }
    }
}
