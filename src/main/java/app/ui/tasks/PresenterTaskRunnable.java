package app.ui.tasks;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.presenter.DownloadTaskVideoPreviewPresenter;

import contract.DownloadTaskVideoPreviewView;
import app.player.PlayerEventListener;
import app.player.ui2.ExoVideoView;

/**
 * type 0 updates the preview view with a task. Any other type reports a player error: first must
 * be an ExoVideoView.PlayerListener and second the error object cast below.
 */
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
			final DownloadTaskVideoPreviewView view = (DownloadTaskVideoPreviewView) downloadTaskVideoPreviewPresenter.view;
			if (view != null) {
				view.updateDownloadedTask(downloadedTaskData);
			}
			return;
		default:
			final ExoVideoView.PlayerListener playerListener = (ExoVideoView.PlayerListener) this.first;
			s4.w_2 playbackError = (b5.o_2) this.second;
			final ExoVideoView exoVideoView2 = playerListener.outer;
			// The video view handles the error itself first. The listener is optional and gets
			// only the error's b field.
			exoVideoView2.onPlayerError();
			PlayerEventListener playerEventListener = (PlayerEventListener) ((ExoVideoView)exoVideoView2).listener;
			if (playerEventListener != null) {
				playerEventListener.onPlayError(playbackError.b);
			}
			break;
		}
	}
}
