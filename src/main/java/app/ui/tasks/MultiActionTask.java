/*
 * Runnable that runs one of four unrelated actions on target, chosen by the action code. 0 loads
 * the home screen, 1 runs an ActionRunner, and 2 resets the full-screen player's settings sheet
 * and bars. Any other value reports PlayState.NO_MEDIA_PRESENT to a StateResultCallback. The
 * target's type must match the code or the cast throws ClassCastException.
 */
package app.ui.tasks;

import android.content.Context;

import com.drasavik.main.ui.presenter.HomePresenter;

import common.AppContextHolder;
import common.Logger2;
import app.player.FullScreenVideoController;
import app.player.PlayerControlCallback;
import prefs.PreferenceStore;
import app.runner.ActionRunner;
import app.settings2.AppPrefs;
import contract.HomeView;
import zenvitia.controller.StateResultCallback;
import caststate.PlayState;

public final class MultiActionTask implements Runnable {

    public final int action;
    public final Object target;

    public MultiActionTask(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:

                HomePresenter homePresenter = (HomePresenter) target;
                Logger2 logger = HomePresenter.LOG;
                HomeView view = (HomeView) homePresenter.view;

                // Nothing happens if the presenter has no view or the view has no context.
                if (view != null) {
                    Context context = view.getContext();
                    if (context != null) {
                        PreferenceStore prefs = AppPrefs.PREFS;

                        // With need_show_last_visit_url off (its default is on), the extra card is
                        // cleared and the home items load directly.
                        if (!prefs.getBoolean(context, "need_show_last_visit_url", true)) {
                            homePresenter.extraCard = null;
                            homePresenter.loadHomeItems();
                        } else {
                            long pinnedOrLastVisitTabId = prefs.getLong(context, "current_tab_id", -1);

                            // A stored tab id of zero or below, including the -1 default when none
                            // is saved, means no tab to restore, so the home loads without an
                            // extra card.
                            if (pinnedOrLastVisitTabId <= 0) {
                                homePresenter.extraCard = null;
                                homePresenter.loadHomeItems();
                            } else {
                                // Otherwise the history lookup for that positive tab id is handed
                                // to WebViewHistoryTask.
                                AppContextHolder.post(new WebViewHistoryTask(homePresenter, context, pinnedOrLastVisitTabId));
                            }
                        }
                    }
                }

                return;

            case 1:

                ((ActionRunner) target).execute();
                return;

            case 2:

                FullScreenVideoController playbackHost = ((PlayerControlCallback) target).host;
                playbackHost.settingsSheet = null;
                playbackHost.updateActionBar();
                playbackHost.refreshBottomBars();
                // The controls are shown only if hidden, and only after the sheet is cleared and
                // the bars are refreshed.
                if (!playbackHost.controlsVisible) {
                    playbackHost.showControls();
                }
                return;

            default:

                ((StateResultCallback) target).onResult(PlayState.NO_MEDIA_PRESENT);
                return;
        }
    }
}
