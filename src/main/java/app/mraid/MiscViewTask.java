/*
 * Kind 0 handles a close request on an MRAID view according to the view's state. Any other kind
 * passes the target to a static initializer method.
 */
package app.mraid;

import com.vungle.ads.internal.VungleInitializer;

public final class MiscViewTask implements Runnable {
	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				MraidView mraidView = (MraidView) target;
				int state = mraidView.state;
				// In states 1 and 2 the view is closed through closeListener, or hidden when there
				// is none. Any state other than 1, 2 or 3 does nothing.
				if (state == 1 || state == 2) {
					if (mraidView.closeListener != null) {
						mraidView.closeListener.onClose();
					} else {
						mraidView.hide();
					}
				} else if (state == 3) {
					// State 3 returns to 1. pendingShow is set before the default web view is
					// re-added at index 0, so a later onLayout of the active web view skips
					// applyPosition. Release and the close notification then run from a posted
					// kind-0 CloseOrShowTask.
					mraidView.state = 1;
					mraidView.pendingShow = true;
					mraidView.addView(mraidView.defaultWebView, 0);
					mraidView.mainHandler.post(new CloseOrShowTask(mraidView, 0));
				}
				return;
			}
			default:
				VungleInitializer.b((VungleInitializer) target);
				return;
		}
	}

	public final int kind;
	public final Object target;

	public MiscViewTask(Object o, int i) {
		this.kind = i;
		this.target = o;
	}
}
