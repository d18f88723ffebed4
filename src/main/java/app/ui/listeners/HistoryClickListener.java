/*
 * Dispatches a View click by the action code set at construction, casting the stored target to
 * match. Code 0 raises volume through the cast presenter, 1 closes the browser history screen, and
 * any other code passes the downloaded list's selected task ids to the fragment's
 * download-location chooser.
 */
package app.ui.listeners;

import android.view.View;

import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity;
import com.drasavik.main.ui.activity.WebBrowserHistoryActivity;

import com.welvelix.thvideoplayer.ui.presenter.CastWebVideoPresenter;
import app.downloaded.list.DownloadedListFragment;
import common.Logger2;

public final class HistoryClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public HistoryClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // The presenter comes from the holder, created on first use, and is cast to
                // CastWebVideoPresenter.
                CastWebVideoActivity activity = (CastWebVideoActivity) target;
                Logger2 logger = CastWebVideoActivity.LOG;
                ((CastWebVideoPresenter) activity.presenterHolder.getOrCreatePresenter()).increaseVolume();
                return;
            }
            case 1: {
                WebBrowserHistoryActivity activity = (WebBrowserHistoryActivity) target;
                int defaultTabId = WebBrowserHistoryActivity.defaultTabId;
                activity.finish();
                return;
            }
            default: {
                DownloadedListFragment fragment = (DownloadedListFragment) target;
                // The id array is passed as is, even when empty; the fragment decides what an
                // empty selection means.
                long[] taskIds = fragment.adapter.getSelectedIds();
                fragment.chooseDownloadLocationForTasks(taskIds);
                return;
            }
        }
    }
}
