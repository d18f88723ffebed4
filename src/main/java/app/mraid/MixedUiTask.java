/*
 * Runs one of six unrelated UI actions on its target, chosen by a kind code. The actions are:
 * forcing an MRAID view to close after finishing its expand timer, a static library call,
 * redrawing a player view, forwarding a MISC reason, resizing a subtitle sheet in portrait, and
 * reloading a downloaded-items list.
 */
package app.mraid;

import android.content.res.Configuration;

import androidx.media3.ui.PlayerView;

import com.welvelix.thvideoplayer.ui.view.SubtitleLanguageSelectSheetView;
import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;

import common.Logger2;
import countdown.CloseCountdownTimer;
import events.ReasonForwarder;
import reasons.Reason;

public final class MixedUiTask implements Runnable {
	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				MraidView outer = (MraidView) target;
				CloseCountdownTimer expandTimer = outer.expandTimer;
				// Calls the pending expand timer's finish callback directly instead of waiting for
				// it to expire, then drops the reference. The close button and startClose below
				// run whether or not a timer existed.
				if (expandTimer != null) {
					CloseCountdownTimer.Callback callback = expandTimer.callback;
					if (callback != null) {
						callback.onFinish();
					}
					outer.expandTimer = null;
				}
				if (outer.listener != null) {
					outer.listener.mraidShowCloseButton();
				}
				outer.startClose();
				break;
			}
			case 1: {
				com.applovin.impl.sdk.g_2.a((com.applovin.impl.sdk.g_2) target);
				break;
			}
			case 2: {
				PlayerView overlay = (PlayerView) target;
				overlay.invalidate();
				break;
			}
			case 3: {
				ReasonForwarder helper = (ReasonForwarder) target;
				helper.listener.onReason(Reason.MISC);
				break;
			}
			case 4: {
				SubtitleLanguageSelectSheetView target1 = (SubtitleLanguageSelectSheetView) target;
				// getContext is checked for null before its configuration is read. Only portrait
				// orientation triggers adjustHeight, so landscape keeps its current height.
				if (target1.getContext() != null && target1.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					target1.adjustHeight();
				}
				break;
			}
			default: {
				DownloadedListPresenter presenter = (DownloadedListPresenter) target;
				Logger2 logger = DownloadedListPresenter.LOG;
				// The reload reuses the presenter's current load options together with the value
				// -1L.
				presenter.startLoad(presenter.loadOptions, -1L);
				break;
			}
		}
	}

	public final int kind;
	public final Object target;

	public MixedUiTask(Object o, int i) {
		this.kind = i;
		this.target = o;
	}
}
