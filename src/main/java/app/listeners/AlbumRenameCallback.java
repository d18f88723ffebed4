/*
 * Handles the outcome of the album rename dialog. A confirmed name goes to the activity's
 * presenter together with the activity's album id. On both confirm and cancel, the dialog is found
 * by its fragment tag and dismissed.
 */
package app.listeners;

import com.drasavik.main.ui.activity.AlbumActivity;

import app.dialog.RenameDialog2;

public final class AlbumRenameCallback implements RenameDialog2.RenameCallback {

    public final AlbumActivity activity;

    public AlbumRenameCallback(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRenamed(String string) {
        AlbumActivity alAct = this.activity;
        alAct.presenterHolder.getPresenter().renameAlbum(alAct.albumId, string);

        // The lookup returns null when no fragment has this tag, for example if the dialog is
        // already gone, hence the null check.
        RenameDialog2 dialog = (RenameDialog2) alAct.getSupportFragmentManager().findFragmentByTag("RenameFileDialogFragment");

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onRenameCancelled() {

        AlbumActivity holder = this.activity;

        RenameDialog2 dialog = (RenameDialog2) holder.getSupportFragmentManager().findFragmentByTag("RenameFileDialogFragment");
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
