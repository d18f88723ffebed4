/*
 * Takes a Boolean result and posts d_2, in mode 1, carrying that result and the listener to the
 * remote player's handler. The listener's follow-up therefore runs on the handler's thread.
 */
package app.player;

import app.cast.ResultCallback2;

public final class VideoCallbackAdapter implements ResultCallback2 {
	public VideoCallbackAdapter(RemoteVideoPlayer remoteVideoPlayer, com.applovin.impl.sdk.ad.l_2 listener) {
		this.remoteVideoPlayer = remoteVideoPlayer;
		this.listener = listener;
	}

	public final RemoteVideoPlayer remoteVideoPlayer;
	public final com.applovin.impl.sdk.ad.l_2 listener;

	@Override
	public final void onResult(Object result) {
		Boolean bool = (Boolean)result;
		RemoteVideoPlayer remoteVideoPlayer = this.remoteVideoPlayer;
		// The player is used only for its handler.
		remoteVideoPlayer.handler.post(new com.vungle.ads.internal.d_2(1, bool, listener));
	}

}
