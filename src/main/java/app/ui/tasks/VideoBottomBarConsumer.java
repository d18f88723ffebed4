/*
 * Consumer with two behaviours chosen by kind. Kind 0 ignores the accepted value and reloads a
 * DownloadingListPresenter's data; any other kind attaches the stored View to the accepted
 * VideoBottomBarView.
 */
package app.ui.tasks;

import android.view.View;

import common.Logger2;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;
import com.drasavik.main.ui.presenter.DownloadingListPresenter;

import java.util.function.Consumer;

public final class VideoBottomBarConsumer implements Consumer {
    public final int kind;
    /**
     * Holds a DownloadingListPresenter for kind 0 and a View otherwise; the constructor takes it
     * before kind.
     */
    public final Object view;

    public VideoBottomBarConsumer(Object target, int kind) {
        this.kind = kind;
        this.view = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                DownloadingListPresenter downloadingListPresenter = (DownloadingListPresenter) this.view;
                Logger2 logger2 = DownloadingListPresenter.logger;
                downloadingListPresenter.loadData();
                break;
            default:
                View barView = (View) this.view;
                VideoBottomBarView videoBottomBarView = (VideoBottomBarView) value;
                videoBottomBarView.attachView(barView);
                break;
        }
    }
}
