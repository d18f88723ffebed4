/*
 * Runs one of four actions on its target, chosen by a kind code. The actions are: closing an MRAID
 * view and notifying its listener, a static executor call, refreshing the home screen with the
 * aggregated items, and stopping an overlay helper.
 */
package app.mraid;

import com.drasavik.main.ui.presenter.HomePresenter;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;

import java.util.ArrayList;

import aggregation.AggregationDataHolder;
import common.AppContextHolder;
import common.Logger2;
import overlay.OverlayController;
import app.ui.tasks.RefreshHomeViewTask;

public final class PresenterCloseTask implements Runnable {
	@Override
	public void run() {
		switch (kind) {
			case 0: {
				MraidView mraidView = (MraidView) target;
				// Same order as CloseOrShowTask kind 0: release first, then mraidViewClose if a
				// listener is set.
				mraidView.release();
				if (mraidView.listener != null) {
					mraidView.listener.mraidViewClose(mraidView);
				}
				return;
			}
			case 1:
				VungleThreadPoolExecutor.d((VungleThreadPoolExecutor) target);
				return;
			case 2: {
				HomePresenter presenter = (HomePresenter) target;
				Logger2 logger = HomePresenter.LOG;
				// The items are read here, then the view refresh is posted as a
				// RefreshHomeViewTask through AppContextHolder instead of running inline.
				AggregationDataHolder.getInstance();
				ArrayList entries = AggregationDataHolder.getItems();
				AppContextHolder.post(new RefreshHomeViewTask(presenter, entries));
				return;
			}
			default:
				((OverlayController.Callbacks) target).outer.helper.stop();
				return;
		}
	}

	public final int kind;
	public final Object target;

	public PresenterCloseTask(Object o, int i) {
		this.kind = i;
		this.target = o;
	}
}
