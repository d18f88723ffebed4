/*
 * Dispatches a View click by the action code given at construction, casting the stored target to
 * match. Code 0 toggles mute through the cast presenter, 1 closes the sleep timer sheet, 2 starts
 * a purchase of the selected SKU, and any other code pauses the single selected unfinished
 * download and leaves edit mode.
 */
package app.ui.listeners;

import android.view.View;

import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity;
import com.drasavik.main.ui.activity.AppRalviLinActivity;

import com.welvelix.thvideoplayer.ui.presenter.CastWebVideoPresenter;
import app.downloaded.list.DownloadedListFragment;
import common.Logger2;
import app.player.ui2.SleepTimerSheet;

public final class MediaActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public MediaActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                CastWebVideoActivity activity = (CastWebVideoActivity) target;
                Logger2 logger = CastWebVideoActivity.LOG;
                ((CastWebVideoPresenter) activity.presenterHolder.getOrCreatePresenter()).toggleMute();
                return;
            }
            case 1: {
                SleepTimerSheet sheet = (SleepTimerSheet) target;
                sheet.dismiss();
                return;
            }
            case 2: {
                AppRalviLinActivity activity = (AppRalviLinActivity) target;
                // No purchase starts until a SKU has been selected.
                if (activity.selectedSku != null) {
                    activity.presenterHolder.getOrCreatePresenter().purchase(activity.selectedSku);
                }
                return;
            }
            default: {
                DownloadedListFragment fragment = (DownloadedListFragment) target;
                long[] taskIds = fragment.adapter.getSelectedIds();
                // Acts only on exactly one selected id; zero or several leave the tasks and edit
                // mode unchanged. Example: ids {4} pause task 4 and exit edit mode.
                if (taskIds.length == 1) {
                    long taskId = taskIds[0];
                    fragment.presenterHolder.getOrCreatePresenter().pauseUnfinishedTasks(new long[]{taskId});
                    fragment.setEditModeIfChanged(false);
                }
                return;
            }
        }
    }
}
