/*
 * Forwards a loaded download cursor, its bundle and an int from the playback queue to the play
 * presenter's view, which shows them as the downloads list. Nothing is forwarded while the
 * presenter has no view.
 */
package app.ui.tasks;

import android.os.Bundle;

import com.drasavik.main.ui.presenter.DownloadTaskVideoPlayPresenter;
import contract.DownloadTaskVideoPlayView;
import app.cursor.DownloadCursor;
import player.PlaybackQueue;

public final class VideoPlayListener implements PlaybackQueue.Listener {
    public final DownloadTaskVideoPlayPresenter presenter;

    public VideoPlayListener(DownloadTaskVideoPlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onLoaded(final DownloadCursor downloadCursor, final Bundle bundle, final int n) {
        final DownloadTaskVideoPlayView ui = (DownloadTaskVideoPlayView) this.presenter.view;
        if (ui == null) {
            return;
        }
        ui.showDownloads(downloadCursor, bundle, n);
    }
}
