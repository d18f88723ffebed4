/*
 * Handles a tap on the add-to-album or change-album entry of a downloaded item's more-menu dialog.
 * It closes the dialog, logs the matching event and asks the parent list's presenter to show files
 * for that one task.
 */
package app.downloaded.list;

import android.view.View;

import app.tracking.EventTracker;

public final class AddToAlbumClickListener implements View.OnClickListener {
    public final int actionType;
    public final DownloadedListFragment.DownloadedMoreFragment dialog;

    public AddToAlbumClickListener(DownloadedListFragment.DownloadedMoreFragment dialog, int actionType) {
        this.dialog = dialog;
        this.actionType = actionType;
    }

    @Override
    public void onClick(View v) {
        DownloadedListFragment.DownloadedMoreFragment df = dialog;
        df.dismissAllowingStateLoss();
        // Only a DownloadedListFragment parent is handled; under any other parent the dialog just
        // closes.
        if (df.getParentFragment() instanceof DownloadedListFragment) {
            int type = actionType;
            if (type == 1) {
                EventTracker.getInstance().trackEvent("click_add_into_album", null);
            } else {
                EventTracker.getInstance().trackEvent("click_change_album", null);
            }

            DownloadedListFragment f = (DownloadedListFragment) df.getParentFragment();
            f.presenterHolder.getPresenter().showFiles(f.albumId, new long[]{df.data.taskId}, f.isLocked, type);
        }
    }
}
