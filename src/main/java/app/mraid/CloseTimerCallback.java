/*
 * Countdown callback that ignores ticks; on finish it asks the view's listener, when one is set,
 * to show the close button, then starts the view's close.
 */
package app.mraid;

import countdown.CloseCountdownTimer;

public final class CloseTimerCallback implements CloseCountdownTimer.Callback {
	public final MraidView view;

	public CloseTimerCallback(MraidView a) {
		view = a;
	}

	@Override
	public final void onFinish() {
		if (view.listener != null) {
			view.listener.mraidShowCloseButton();
		}
		view.startClose();
	}

	@Override
	public final void onTick(long p0) {
	}
}
