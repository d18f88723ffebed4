/*
 * Receives a fragment result that names the album chosen as a move target. It then shows a
 * progress dialog, unless the activity's state is already saved. Finally it asks the presenter to
 * move the held ids from the current album to the chosen one.
 */
package app.listeners;

import android.os.Bundle;

import com.drasavik.main.ui.activity.AlbumActivity;

import app.dialog.ChangeAlbumProgressDialog;

public final class ChangeAlbumResultListener implements androidx.fragment.app.o0_2 {

    public final AlbumActivity activity;
    public final long[] albumIds;

    public ChangeAlbumResultListener(AlbumActivity activity, long[] albumIds) {
        this.activity = activity;
        this.albumIds = albumIds;
    }

    @Override
    public final void e(Bundle bundle, String result) {
        // Handle the result of the request to move an album.
        // Check if a valid album ID was received.
        long albumId = bundle.getLong("args_selected_album_id");
        // getLong returns 0 for a missing key, so a result without a chosen album skips the move.
        if (albumId > 0) {
            long[] albumIdArray = albumIds;
            int numAlbumIds = albumIdArray.length;
            AlbumActivity activityHolder = this.activity;
            // Only the progress dialog is skipped after state is saved; the presenter call below
            // still runs.
            if (!activityHolder.stateSaved) {
                ChangeAlbumProgressDialog mDialog = new ChangeAlbumProgressDialog();

                Bundle mBundle = new Bundle();
                // The total count is the number of ids being moved; for example, three selected
                // ids give 3.
                mBundle.putInt("arguments_key_total_count", numAlbumIds);
                mBundle.putInt("args_key_change_album_type", androidx.datastore.preferences.protobuf.w_2.a(2));
                mDialog.setArguments(mBundle);
                mDialog.showSafely(activityHolder, "ChangeAlbumDialogFragment");
            }
            activityHolder.presenterHolder.getPresenter().changeAlbum(albumIdArray, activityHolder.albumId, albumId);
        }

    }
}
