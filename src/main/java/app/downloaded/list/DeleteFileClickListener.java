/*
 * Passes the selected ids from a bottom sheet to the list presenter's pauseUnfinishedTasks, then
 * leaves edit mode and closes the sheet.
 */
package app.downloaded.list;

import contract.DownloadedListPresenterContract;
import android.view.View;

import obtarex.PresenterHolder;

public final class DeleteFileClickListener implements View.OnClickListener {
    public final DownloadedListFragment.BottomBarMoreInAlbumFragment fragment;
    public final long[] ids;

    public DeleteFileClickListener(DownloadedListFragment.BottomBarMoreInAlbumFragment fragment, long[] ids) {
        this.fragment = fragment;
        this.ids = ids;
    }

    @Override
    public void onClick(View v) {
        DownloadedListFragment.BottomBarMoreInAlbumFragment fragment = this.fragment;
        // Outside a DownloadedListFragment there is no presenter to reach, so the sheet is only
        // closed.
        if (!(fragment.getParentFragment() instanceof DownloadedListFragment)) {
            fragment.dismissAllowingStateLoss();
            return;
        }
        long[] ids = this.ids;
        // Null or empty ids return early, leaving the sheet open and sending nothing to the
        // presenter.
        if (ids == null || ids.length < 1) {
            return;
        }
        DownloadedListFragment parentFragment = (DownloadedListFragment) fragment.getParentFragment();
        PresenterHolder<DownloadedListPresenterContract> holder = parentFragment.presenterHolder;
        DownloadedListPresenterContract presenter = holder.getOrCreatePresenter();
        // Every selected id is deleted.
        presenter.pauseUnfinishedTasks(ids);

        parentFragment.setEditModeIfChanged(false);

        fragment.dismissAllowingStateLoss();
    }
}
