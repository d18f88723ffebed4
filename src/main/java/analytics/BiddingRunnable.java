/*
 * Runs one of three deferred actions chosen by the constructor's type, casting target and payload
 * to what that action needs. Type 0 reports a playback error event to a MetricsSession's playback
 * session, type 1 hands bidding signals to BiddingBaseManager.a, and any other type shows
 * downloaded task data on a presenter's view. If target or payload does not match the type, run
 * throws ClassCastException.
 */
package analytics;

import android.media.metrics.PlaybackErrorEvent;

import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.gmascar.models.BiddingSignals;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.presenter.DownloadTaskPhotoViewPresenter;

import contract.DownloadTaskPhotoView;

public final class BiddingRunnable implements Runnable{
    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((MetricsSession) target).playbackSession.reportPlaybackErrorEvent((PlaybackErrorEvent) payload);
                break;
            case 1:
                BiddingBaseManager.a((BiddingBaseManager) target, (BiddingSignals) payload);
                break;
            default:
                DownloadTaskPhotoViewPresenter
                        downloadTaskPhotoViewPresenter = (DownloadTaskPhotoViewPresenter) target;
                DownloadedTaskData downloadedTaskData = (DownloadedTaskData) payload;

                DownloadTaskPhotoView view = (DownloadTaskPhotoView) downloadTaskPhotoViewPresenter.view;
            // When the presenter holds no view, the task data is dropped without error.
            if (view != null)
                view.showTaskInfo(downloadedTaskData);
            break;
        }
    }

    public final int type;
    public final Object target;
    public final Object payload;
    public BiddingRunnable(int type, Object target, Object object) {
        this.type = type;
        this.target = target;
        this.payload = object;
    }
}
