/*
 * Kind 0 runs the MRAID ready sequence for a view: placement type, supported features, screen
 * size, max size and default position go to the page before the ready event fires. The other kinds
 * pass the target to a library method, update a player engine, or refresh a cast controller.
 */
package app.mraid;

import com.ironsource.v9_2;

import cast.ui.tasks.CastListener;
import castview.CastController;
import engine.PlayerEngine;

public final class MraidSetupTask implements Runnable {
	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				MraidView mraidView = ((MraidView.ReadyCallback) target).outer;
				// The placement string is "interstitial" when isInterstitial is true, otherwise
				// "inline".
				mraidView.executeJs("mraid.setPlacementType('" + (mraidView.isInterstitial ? "interstitial" : "inline") + "');");
				MraidView.sendSupportedFeatures(mraidView);
				MraidView.sendScreenSize(mraidView);
				MraidView.sendMaxSize(mraidView);
				mraidView.sendDefaultPosition();
				mraidView.updateLayoutRect();
				mraidView.release();
				// The ready event fires only after every property above has been pushed, so the
				// page's ready handler can read them.
				mraidView.executeJs("mraid.fireReadyEvent();");
				// 0 and 8 are View.VISIBLE and View.GONE, chosen by the current viewable flag.
				mraidView.setViewable(mraidView.viewable ? 0 : 8);
				return;
			}
			case 1:
				v9_2.e((v9_2) target);
				return;
			case 2:
				((PlayerEngine) target).update();
				return;
			default: {
				// The controller taken from the listener's presenter may be null, in which case
				// nothing is refreshed.
				CastController controller = (CastController) ((CastListener) target).presenter.view;
				if (controller != null) {
					controller.refresh();
				}
				return;
			}
		}
	}

	public final int kind;
	public final Object target;

	public MraidSetupTask(Object o, int i) {
		this.kind = i;
		this.target = o;
	}
}
