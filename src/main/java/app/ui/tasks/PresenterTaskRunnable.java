/*
 * Picks one of two hand-offs by type. Type 0 shows downloaded task data on the preview presenter's
 * view if it has one. Any other type delivers a playback error to an ExoVideoView through its
 * player listener.
 */
package app.ui.tasks;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.presenter.DownloadTaskVideoPreviewPresenter;

import contract.DownloadTaskVideoPreviewView;
import media.PlayerCallback;
import app.player.ui2.ExoVideoView;

public final class PresenterTaskRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public PresenterTaskRunnable(final int type, final Object first, final Object second) {
        super();
		this.type = type;
		this.first = first;
		this.second = second;
    }

	@Override
	public final void run() {
		switch (this.type) {
		case 0:
			final DownloadTaskVideoPreviewPresenter downloadTaskVideoPreviewPresenter = (DownloadTaskVideoPreviewPresenter) this.first;
			final DownloadedTaskData downloadedTaskData = (DownloadedTaskData) this.second;
			// The view is read when this runs; if it has been cleared by then, the task data is
			// dropped.
			final DownloadTaskVideoPreviewView view = (DownloadTaskVideoPreviewView) downloadTaskVideoPreviewPresenter.view;
			if (view != null) {
				view.showTaskData(downloadedTaskData);
			}
			return;
		default:
			final ExoVideoView.PlayerListener playerListener = (ExoVideoView.PlayerListener) this.first;
			// For this path, second has to hold a media3 PlaybackException, and first an
			// ExoVideoView.PlayerListener whose outer view receives the error.
			androidx.media3.common.PlaybackException playbackError = (androidx.media3.common.PlaybackException) this.second;
			final ExoVideoView exoVideoView2 = playerListener.outer;
			// The video view handles the error itself first. The listener is optional and gets
			// only the error code.
			exoVideoView2.onPlayerError();
			PlayerCallback playerEventListener = (PlayerCallback) ((ExoVideoView)exoVideoView2).listener;
			if (playerEventListener != null) {
				playerEventListener.onError(playbackError.errorCode);
			}
			break;
		}
	}
}
