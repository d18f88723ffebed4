/*
 * Forwards the end of an event-dispatch iteration to a media3 Player.Listener, wrapping the
 * collected flags as Player.Events with the PlayerCore's player as the source.
 */
package app.main;

import events.EventDispatch;
import app.events.EventFlags;

import app.player.PlayerCore;

public final class EventListenerAdapter implements EventDispatch.IterationFinishedListener {
	public final Object target;

	public EventListenerAdapter(Object obj) {
		this.target = obj;
	}

	@Override
	public final void onIterationFinished(Object obj, EventFlags flags) {
		PlayerCore playerCore = (PlayerCore) this.target;
		((androidx.media3.common.Player.Listener) obj).onEvents(playerCore.player, new androidx.media3.common.Player.Events(flags.toFlagSet()));
	}
}
