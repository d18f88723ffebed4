/*
 * Opens a rename dialog for a row in the download select list, passing the task's current name and
 * the row position as arguments. The result goes to a ResultCallbackHandler built on the adapter's
 * album holder. The click does nothing when the holder has no ItemSelector or the adapter has no
 * album holder.
 */
package app.download4;

import android.os.Bundle;
import android.view.View;

import app.dialog.AlbumDialogHolder;
import app.dialog.RenameDialog;
import app.downloadtask.DownloadTaskInfo;
import app.helpers.ResultCallbackHandler;

public final class RenameClickListener implements View.OnClickListener {
    public final int position;
    public final DownloadSelectAdapter.SelectViewHolder holder;
    public final DownloadTaskInfo tab;

    public RenameClickListener(DownloadSelectAdapter.SelectViewHolder holder, int position, DownloadTaskInfo tab) {
        this.holder = holder;
        this.position = position;
        this.tab = tab;
    }

    @Override
    public final void onClick(View v) {
        ItemSelector selector = this.holder.itemSelector;
        if (selector == null) {
            return;
        }
        // name is the value the dialog receives as the current name.
        String name = this.tab.name;
        AlbumDialogHolder albumHolder = selector.adapter.albumHolder;
        if (albumHolder != null) {
            Bundle bundle = new Bundle();
            bundle.putString("args_key_name", name);
            bundle.putInt("args_key_position", this.position);
            RenameDialog renameDialog = new RenameDialog();
            // The arguments are set before show, so the dialog has them once it is created.
            renameDialog.setArguments(bundle);
            renameDialog.callback = new ResultCallbackHandler(albumHolder);
            // The dialog is added to the album fragment's child fragment manager under the tag
            // "RenameDialogFragment".
            renameDialog.show(albumHolder.fragment.getChildFragmentManager(), "RenameDialogFragment");
        }
    }
}
