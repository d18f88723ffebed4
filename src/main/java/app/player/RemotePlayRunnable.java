/*
 * Finishes a remote play request. When the flag is true it seeks the remote player to the stored
 * position, passing the restore callback. Otherwise it reports 0 to the player's pending callback,
 * if there is one.
 */
package app.player;

import app.pager.RestoreCallback;
import common.Logger2;
import logging.LogUtil;

public final class RemotePlayRunnable implements Runnable {
	public RemotePlayRunnable(RemoteVideoPlayer remoteVideoPlayer, Boolean seekFlag, int position, RestoreCallback mediaSource) {
		this.remoteVideoPlayer = remoteVideoPlayer;
		this.seekFlag = seekFlag;
		this.position = position;
		this.mediaSource = mediaSource;
	}

	public final RemoteVideoPlayer remoteVideoPlayer;
	public final Boolean seekFlag;
	public final int position;
	public final RestoreCallback mediaSource;

	@Override
	public final void run() {
		Logger2 logger = RemoteVideoPlayer.LOG;
		Boolean bool = this.seekFlag;
		RemoteVideoPlayer remoteVideoPlayer = this.remoteVideoPlayer;
		// The flag is a Boolean, so a null flag throws on unboxing.
		if (bool) {
			RestoreCallback mediaSource = this.mediaSource;
			int position = this.position;
			LogUtil.log("==============> RemoteVideoPlayer > doPlayVideo > seek to ", position, logger);
			remoteVideoPlayer.seekTo(position, mediaSource);
		} else {
			// With no pending callback the failure goes unreported and is not logged.
			if (remoteVideoPlayer.pendingCallback != null) {
				logger.info("==============> RemoteVideoPlayer > doPlayVideo > onError(0)");
				remoteVideoPlayer.pendingCallback.onResult(0);
			}
		}
	}

}
