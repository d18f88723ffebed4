package app.player;

import app.cast.ResultCallback2;
import events.EventDispatch;
import session.SessionControllerImpl;
import session.SessionPlayer;

/**
 * Plays two roles, and the target decides which one is valid. onResult needs a RemoteVideoPlayer;
 * invoke needs a SessionControllerImpl.
 */
public final class RepeatCallbackAdapter implements ResultCallback2, EventDispatch.Event {
	public RepeatCallbackAdapter(Object target) {
		this.target = target;
	}

	public final Object target;

	@Override
	public void onResult(Object result) {
		RemoteVideoPlayer videoPlayer = (RemoteVideoPlayer) this.target;
		// The result is a Long, stored as the player's position; a failed read (null) keeps the last one.
		Long position = (Long) result;
		if (position != null) {
			videoPlayer.position = position;
		}
	}

	@Override
	public void invoke(Object listener) {
		SessionControllerImpl controller = (SessionControllerImpl) this.target;
		((SessionPlayer.Listener) listener).onAvailableCommandsChanged(controller.availableCommands);
	}

}
