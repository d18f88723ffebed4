/*
 * Kind 0 sets up an MRAID view's close timing while holding the view's lock. The other kinds
 * report a billing failure, set the player engine's stop flag, execute an overlay step, or pass
 * the target to a library method.
 */
package app.mraid;

import android.view.View;

import com.ironsource.v9_2;

import countdown.CloseCountdownTimer;
import engine.PlayerEngine;
import app.billing.BillingManager;
import overlay.OverlayJob;
import billing.BillingError;

public final class MraidStateTask implements Runnable {
	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				MraidView mraidView = (MraidView) target;
				// Locking the view keeps this timer setup from interleaving with other code that
				// synchronizes on the same view.
				synchronized (mraidView) {
					// Both buttons are hidden first. The timing logic below decides when the close
					// button comes back.
					if (mraidView.listener != null) {
						mraidView.listener.mraidHideSkipButton();
						mraidView.listener.mraidHideCloseButton();
					}
					if (mraidView.timing != null) {
						Integer customCloseTimeMillis;
						// With useCountdownTimer, the duration comes from countdownMillis, and a
						// 1000 ms-tick ExpandTimerCallback timer starts that will show close and
						// begin closing on finish. Otherwise the duration comes from closeMillis
						// and no such timer starts. The countdown view is shown either way.
						if (mraidView.useCountdownTimer) {
							customCloseTimeMillis = mraidView.timing.countdownMillis;
							// countdownMillis must be non-null here, because intValue unboxes it.
							mraidView.expandTimer = new CloseCountdownTimer(customCloseTimeMillis.intValue(), new ExpandTimerCallback(mraidView), 1000L);
							mraidView.expandTimer.start();
							if (mraidView.countDownView != null) {
								mraidView.countDownView.setVisibility(View.VISIBLE);
							}
						} else {
							customCloseTimeMillis = mraidView.timing.closeMillis;
							if (mraidView.countDownView != null) {
								mraidView.countDownView.setVisibility(View.VISIBLE);
							}
						}
						// countdownValue is the total that ExpandCountdownCallback measures its
						// progress against.
						mraidView.countdownValue = customCloseTimeMillis;
						// A positive duration starts, when closeTimerEnabled is set, a 10 ms-tick
						// indicator timer; 5000 ms gives about 500 ticks. Zero shows the close
						// button at once. A negative value does neither.
						if (customCloseTimeMillis > 0) {
							if (mraidView.closeTimerEnabled) {
								mraidView.closeTimer = new CloseCountdownTimer(customCloseTimeMillis.intValue(), new ExpandCountdownCallback(mraidView), 10L);
								mraidView.closeTimer.start();
							}
						} else if (customCloseTimeMillis == 0) {
							if (mraidView.listener != null) {
								mraidView.listener.mraidShowCloseButton();
							}
						}
					}
				}
				return;
			}
			case 1:
				v9_2.g((v9_2) target);
				return;
			case 2:
				((BillingManager.PurchaseCallback) target).onFailure(BillingError.MISC);
				return;
			case 3:
				((PlayerEngine) target).stopRequested = true;
				return;
			default:
				((OverlayJob.Step) target).execute();
				return;
		}
	}

	public final int kind;
	public final Object target;

	public MraidStateTask(Object o, int i) {
		this.kind = i;
		this.target = o;
	}
}
