package app.video;

import android.view.View;

import adsupport.CountdownTimer;
import app.mvp.BasePresenter;
import app.utils.AppLogger;
import app.download.view.DownloadedTasksView;
import com.welvelix.thvideoplayer.ui.view.SubtitleOnlineSearchSheetView;
import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;

public final class AdLoadedRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public AdLoadedRunnable(Object target, int kind) {
        this.kind = kind; this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                BaseVideoAdInternal ad = (BaseVideoAdInternal) target;
                // The expiration timer is created only if none exists, so a repeated success keeps
                // the first 600000 ms (10 minute) deadline, after which ExpirationListener clears
                // loaded.
                if (ad.expirationTimer == null) {
                    ExpirationListener listener = new ExpirationListener(ad);
                    ad.expirationTimer = new CountdownTimer((long) 600000, listener);
                    ad.expirationTimer.start();
                    AppLogger.d("BaseVideoAdInternal", "Start schedule expiration");
                }
                // Elapsed time counts from loadStartTime, set when loading began, e.g. a start of
                // 1000 and a current time of 1450 log 450ms.
                long elapsed = System.currentTimeMillis() - ad.loadStartTime;
                AppLogger.d("BaseVideoAdInternal", "Ad successfully loaded (" + elapsed + "ms)");
                ad.loaded = true;
                ad.state = 200;
                // Stopping the fetch timer here keeps FetchTimeoutListener from later reporting a
                // failure for an ad that already loaded.
                ad.stopFetcherTimer();
                if (ad.listener != null) {
                    ad.listener.onLoadSucceeded();
                } else {
                    AppLogger.w("BaseVideoAdInternal", "Warning: empty listener", null);
                }
                return;
            }
            case 1: {
                com.applovin.impl.sdk.l_2 nativeAdService = (com.applovin.impl.sdk.l_2) target;
                com.applovin.impl.sdk.l_2.k(nativeAdService);
                return;
            }
            case 2: {
                SubtitleOnlineSearchSheetView subtitleOnlineSearchSheetView = (SubtitleOnlineSearchSheetView) target;
                View dragHandleView = subtitleOnlineSearchSheetView.dragHandle;
                if (dragHandleView != null) {
                    dragHandleView.setVisibility(0);
                }
                return;
            }
            default: {
                BasePresenter basePresenter = (DownloadedListPresenter) target;
                DownloadedListPresenter downloadedListPresenter = (DownloadedListPresenter) basePresenter;
                DownloadedTasksView downloadedTasksView = (DownloadedTasksView) downloadedListPresenter.view;
                if (downloadedTasksView != null) {
                    downloadedTasksView.showEmptyState();
                }
            }
        }
    }
}
