/*
 * Reacts to the result of an album picker for a batch of downloaded tasks. When the result holds a
 * positive album id, it shows a progress dialog sized to the batch, but only while the list
 * fragment is not inactive. It then asks the list's presenter to move the tasks from the
 * fragment's current album to the chosen one.
 */
package app.downloaded.list;

import android.os.Bundle;

import androidx.fragment.app.o0_2;

import app.dialog.ChangeAlbumProgressDialog;
import common.Logger2;

public final class ChangeAlbumResultListener implements o0_2 {
    public final DownloadedListFragment fragment;

    public final int changeType;
    public final long[] taskIds;

    public ChangeAlbumResultListener(DownloadedListFragment fragment, long[] taskIds, int changeType) {
        this.fragment = fragment;
        this.taskIds = taskIds;
        this.changeType = changeType;
    }

    // Receives the album chosen for the selected tasks and moves them there
    @Override
    public final void e(Bundle resultData, String requestKey) {
        Logger2 log = DownloadedListFragment.LOG;
        long selectedAlbumId = resultData.getLong("args_selected_album_id");
        // An id of 0 or less means nothing was picked, so nothing moves; a missing key also lands
        // here because getLong returns 0 by default.
        if (selectedAlbumId > 0L) {
            long[] taskIds = this.taskIds;
            int count = taskIds.length;
            DownloadedListFragment fragment = this.fragment;
            // When isLifecycleInactive reports true, only the progress dialog is skipped and the
            // move below still runs.
            if (!fragment.isLifecycleInactive()) {
                ChangeAlbumProgressDialog dialog = new ChangeAlbumProgressDialog();
                Bundle data = new Bundle();
                // The dialog gets the batch size as its total, e.g. 3 for three task ids.
                data.putInt("arguments_key_total_count", count);
                data.putInt("args_key_change_album_type", androidx.datastore.preferences.protobuf.w_2.a(changeType));
                dialog.setArguments(data);
                fragment.show2(dialog, "ChangeAlbumDialogFragment");
            }

            fragment.presenterHolder.getOrCreatePresenter().moveTasksToAlbum(taskIds, fragment.albumId, selectedAlbumId);
        }
    }
}
