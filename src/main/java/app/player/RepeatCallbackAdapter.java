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
		// The result must be a Long. It is stored as the player's position.
		Long position = (Long) result;
		videoPlayer.position = position;
	}

	@Override
	public void invoke(Object listener) {
		SessionControllerImpl controller = (SessionControllerImpl) this.target;
		((SessionPlayer.Listener) listener).onAvailableCommandsChanged(controller.availableCommands);
	}

}
