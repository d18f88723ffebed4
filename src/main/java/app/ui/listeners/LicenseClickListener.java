/*
 * Dispatches a View click by the action code given at construction. Code 0 lowers cast volume, 1
 * closes AppRalviLinActivity, 2 tells a rename callback the rename was cancelled, and any other
 * code opens a further action for the downloaded list's selected tasks. That last path depends on
 * the fragment's album. Outside an album, a single selection cancels its waiting task at once and
 * several open a multi-task sheet. Inside an album, the album id and selection are passed to an
 * album sheet as arguments.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.View;

import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity;
import com.drasavik.main.ui.activity.AppRalviLinActivity;

import com.welvelix.thvideoplayer.ui.presenter.CastWebVideoPresenter;
import app.dialog.RenameDialog2;
import app.downloaded.list.DownloadedListFragment;
import common.Logger2;

public final class LicenseClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public LicenseClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                CastWebVideoActivity activity = (CastWebVideoActivity) target;
                Logger2 logger = CastWebVideoActivity.LOG;
                ((CastWebVideoPresenter) activity.presenterHolder.getOrCreatePresenter()).decreaseVolume();
                return;
            }
            case 1: {
                AppRalviLinActivity activity = (AppRalviLinActivity) target;
                Logger2 logger = AppRalviLinActivity.logger;
                activity.finish();
                return;
            }
            case 2: {
                // target may be null for this code; a null callback makes the click a no-op.
                RenameDialog2.RenameCallback callback = (RenameDialog2.RenameCallback) target;
                if (callback != null) {
                    callback.onRenameCancelled();
                }
                return;
            }
            default: {
                DownloadedListFragment fragment = (DownloadedListFragment) target;
                long[] taskIds = fragment.adapter.getSelectedIds();
                long albumId = fragment.albumId;
                // -1 means no album. Example: ids {7} cancel task 7's wait, {7, 9} open the
                // multi-task sheet, and an empty array does nothing.
                if (albumId == -1) {
                    if (taskIds.length == 1) {
                        long taskId = taskIds[0];
                        fragment.presenterHolder.getOrCreatePresenter().cancelWaitTask(taskId);
                    } else if (taskIds.length > 1) {
                        DownloadedListFragment.BottomBarMoreMultiTaskFragment dialog = new DownloadedListFragment.BottomBarMoreMultiTaskFragment(taskIds);
                        fragment.show2(dialog, "BottomBarMoreMultiTaskFragment");
                    }
                } else {
                    // Passing the values as arguments lets the sheet read them again if it is
                    // recreated.
                    Bundle bundle = new Bundle();
                    bundle.putLong("args_album_id", albumId);
                    bundle.putLongArray("args_selected_task_ids", taskIds);
                    DownloadedListFragment.BottomBarMoreInAlbumFragment dialog = new DownloadedListFragment.BottomBarMoreInAlbumFragment();
                    dialog.setArguments(bundle);
                    fragment.show2(dialog, "BottomBarMoreInAlbumFragment");
                }
                return;
            }
        }
    }
}
