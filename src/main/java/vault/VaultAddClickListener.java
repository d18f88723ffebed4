/*
 * Handles the add-to-vault button in VaultAlbumSelectActivity. It reads the selected task ids from
 * the activity's playlist select fragment and, when at least one is selected, shows a
 * MoveToVaultTipDialogFragment for them. With no fragment or an empty selection it does nothing.
 * Any exception while building or showing the dialog is logged rather than propagated.
 */
package vault;

import android.view.View;

import com.drasavik.main.business.playlist.ui.activity.VaultAlbumSelectActivity;

import common.Logger2;

import app.vault.select.SelectionController;

import app.downloaded.list.DownloadedListFragment;
import app.downloaded.list.VaultTaskListFragment;

public final class VaultAddClickListener implements View.OnClickListener {
    public final VaultAlbumSelectActivity activity;

    public VaultAddClickListener(VaultAlbumSelectActivity albumSelectActivity) {
        this.activity = albumSelectActivity;
    }

    @Override
    public final void onClick(View view) {
        Logger2 logger2 = VaultAlbumSelectActivity.LOG;
        VaultAlbumSelectActivity albumSelectActivity = this.activity;
        VaultTaskListFragment listFragment = albumSelectActivity.findPlaylistSelectFragment();
        int selectedCount;
        // A missing fragment counts as zero selected, which skips fetching ids altogether.
        if (listFragment != null) {
            selectedCount = listFragment.getSelectedCount();
        } else {
            selectedCount = 0;
        }
        long[] idList;
        if (selectedCount != 0) {

            // The fragment is looked up again, this time as a SelectionController. If it is null
            // now, the id list stays empty.
            SelectionController selectionController = albumSelectActivity.findPlaylistSelectFragment();
            if (selectionController != null) {
                idList = selectionController.getSelectedIds();
            } else {
                idList = new long[0];
            }
        } else {
            idList = new long[0];
        }

        try {
            // An empty list returns early, so the dialog only ever receives a non-empty selection.
            // The ids and their count (idList.length) are passed together.
            if (idList.length <= 0) {
                return;
            }

            DownloadedListFragment.MoveToVaultTipDialogFragment dialogFragment = DownloadedListFragment.MoveToVaultTipDialogFragment.newInstanceForTasks(albumSelectActivity, idList, idList.length);
            albumSelectActivity.showDialogFragment(dialogFragment, "MoveToVaultTipDialogFragment");
        } catch (Exception e) {
            VaultAlbumSelectActivity.LOG.error("addToVault failed", e);
        }
    }
}
