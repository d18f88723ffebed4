/*
 * Drives the MRAID view's countdown indicator. Each tick reports elapsed time against the total,
 * and on finish the close button is shown through the listener and the indicator is hidden.
 */
package app.mraid;

import android.view.View;

import countdown.CloseCountdownTimer;

public final class ExpandCountdownCallback implements CloseCountdownTimer.Callback {
	public final MraidView view;

	public ExpandCountdownCallback(MraidView view) {
		this.view = view;
	}

	@Override
	public final void onFinish() {
		if (view.listener != null) {
			view.listener.mraidShowCloseButton();
		}
		if (view.countDownView != null) {
			view.countDownView.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		if (view.countDownView != null) {
			// Elapsed equals countdownValue minus the time remaining. For example, a
			// countdownValue of 5000 with 3200 ms left gives progress 1800 of 5000.
			view.countDownView.updateProgress((int) (view.countdownValue - millisUntilFinished), view.countdownValue);
		}
	}
}
