/*
 * Runs one of five actions on its stored target, chosen by a kind code. Kind 0 closes an MRAID
 * view and notifies its listener. The default makes a subtitle sheet's content visible. The other
 * kinds hand the target to static methods of library types.
 */
package app.mraid;

import android.view.View;

import com.applovin.impl.h4_2;
import com.welvelix.thvideoplayer.ui.view.SubtitleLanguageSelectSheetView;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;

public final class CloseOrShowTask implements Runnable {
	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				MraidView mraidView = (MraidView) target;
				// release is called before mraidViewClose, so the listener is notified only after
				// the view has been released.
				mraidView.release();
				if (mraidView.listener != null) {
					mraidView.listener.mraidViewClose(mraidView);
				}
				return;
			}
			case 1:
				h4_2.f((h4_2) target);
				return;
			case 2:
				com.applovin.impl.sdk.e_2.c((com.applovin.impl.sdk.e_2) target);
				return;
			case 3:
				VungleThreadPoolExecutor.a((VungleThreadPoolExecutor) target);
				return;
			default: {
				// If the sheet has no content view, nothing is shown and the task ends quietly.
				View contentView = ((SubtitleLanguageSelectSheetView) target).sheetContent;
				if (contentView != null) {
					contentView.setVisibility(View.VISIBLE);
				}
				return;
			}
		}
	}

	public final int kind;
	public final Object target;

	/**
	 * The kind must agree with the target's runtime type, or run throws ClassCastException on the
	 * cast.
	 */
	public CloseOrShowTask(Object o, int i) {
		this.kind = i;
		this.target = o;
	}
}
