/*
 * A Runnable with two behaviours, chosen by the constructor used. The presenter form shows the
 * loading state on the presenter's view when one is attached. The activity form shows the
 * preview's loading bar only while the current item is marked true in the loaded map, and hides it
 * otherwise.
 */
package app.listeners;

import android.view.View;

import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;
import com.drasavik.main.ui.activity.PreviewImageActivity;

import common.Logger2;
import app.download.view.DownloadedTasksView;

import java.util.HashMap;

public final class PreviewImageRefreshTask implements Runnable {

    public final int type;
    public final Object target;

    /**
     * Sets type 1, which the switch handles in its default branch.
     */
    public PreviewImageRefreshTask(DownloadedListPresenter presenter, long[] taskIds) {
        this.type = 1;
        this.target = presenter;
    }

    public PreviewImageRefreshTask(PreviewImageActivity activity) {
        this.type = 0;
        this.target = activity;
    }

    @Override
    public void run() {
        switch (type) {
            default:
                DownloadedListPresenter presenter = (DownloadedListPresenter) target;
                Logger2 logger = DownloadedListPresenter.LOG;
                DownloadedTasksView mView = (DownloadedTasksView) presenter.view;
                // A presenter with no attached view does nothing.
                if (mView != null) {
                    mView.showLoading();
                    return;
                }
                break;
            case 0:
                PreviewImageActivity activity = (PreviewImageActivity) target;
                PreviewImageActivity.ImageItem currentItem = activity.dataSource.getItem(activity.currentPosition);
                HashMap<String, Boolean> loadedMap = activity.loadedMap;
                // The key must be present and its value true; an absent key or a false value hides
                // the bar.
                if (loadedMap.containsKey(currentItem.getKey()) && loadedMap.get(currentItem.getKey())) {
                    activity.loadingBar.setVisibility(View.VISIBLE);
                } else {
                    activity.loadingBar.setVisibility(View.GONE);
                    return;
                }
                break;
        }
    }
}
