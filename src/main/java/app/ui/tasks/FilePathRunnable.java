/*
 * One runnable with two jobs, chosen by which constructor set type. Type 0, from the presenter
 * constructor, looks up a download entry by path and task guid, and if the entry passes a size
 * filter it posts a NotifyOnceRunnable to the main thread. Type 1, from the player constructor,
 * plays the file at path through RemoteVideoPlayer, or reports false to the callback when path is
 * null. first and second hold different types in each mode and are cast back in run.
 */
package app.ui.tasks;

import android.net.Uri;

import com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter;

import common.AppContextHolder;
import common.Logger2;
import app.downloadtask.DownloadTaskInfo;
import app.pager.RestoreCallback;
import app.player.RemoteVideoPlayer;

import java.io.File;

public final class FilePathRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final String path;
    public final int flag;

    public FilePathRunnable(final ImageAndVideoDownloadSelectPresenter presenter, final String path, final String tasKGuid, final int flag) {
        super();
		this.type = 0;
		this.first = presenter;
		this.path = path;
		this.second = tasKGuid;
		this.flag = flag;
    }

	@Override
	public final void run() {
		switch (this.type) {
			case 0:
				final ImageAndVideoDownloadSelectPresenter imageAndVideoDownloadSelectPresenter = (ImageAndVideoDownloadSelectPresenter) this.first;
				final String tasKGuid = (String) this.second;
				final DownloadTaskInfo downloadTaskInfo = imageAndVideoDownloadSelectPresenter.imageDetectManager.getEntry(this.path, tasKGuid);
				// Only an entry that exists, has a MIME type and is marked finished goes on;
				// anything else ends silently with no notification.
				if (downloadTaskInfo != null && downloadTaskInfo.mimeType != null && downloadTaskInfo.finished) {
					final int n = flag;
					// Flag 10 accepts any size; otherwise at least one side must exceed the limit
					if (n != 10) {
						int limit;
						// Flag 11 uses a limit of 1000 and any other flag 500. Example: with flag
						// 0, width 400 and height 600 passes because 600 > 500, while 500
						// and 500 returns.
						if (n == 11) {
							limit = 1000;
						} else {
							limit = 500;
						}
						if (downloadTaskInfo.width <= limit && downloadTaskInfo.height <= limit) {
							return;
						}
					}
					AppContextHolder.runOnMainThread(new NotifyOnceRunnable(imageAndVideoDownloadSelectPresenter, tasKGuid, downloadTaskInfo));
				}
				return;
			// Any type other than 0, which here is the 1 set by the player constructor.
			default:
				final RemoteVideoPlayer remoteVideoPlayer = (RemoteVideoPlayer) this.first;
				final RestoreCallback restoreCallback = (RestoreCallback) this.second;
				final String filePath = this.path;
				if (filePath != null) {
					final Logger2 log = RemoteVideoPlayer.LOG;
					log.debug("Get file path:".concat(filePath));
					// In this mode flag is not a size filter; it is passed unchanged to
					// doPlayVideo together with a file Uri built from the path.
					remoteVideoPlayer.doPlayVideo(Uri.fromFile(new File(filePath)), this.flag, restoreCallback);
				} else {
					restoreCallback.onResult(false);
				}
				return;
		}
	}

	public FilePathRunnable(final RemoteVideoPlayer player, final String path, final String displayName, final int flag, final RestoreCallback callback) {
		this.type = 1;
		this.first = player;
		this.path = path;
		this.flag = flag;
		this.second = callback;
	}
}
