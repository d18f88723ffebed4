/*
 * Handles the add button of the vault selection screen. It reads the selected ids from whichever
 * tab is showing and opens MoveToVaultTipDialogFragment, built for tasks on the task tab or for
 * albums on the album tab, with the parent's targetAlbumId. The album variant also gets the total
 * file count of the selected albums. No dialog opens when nothing is selected, or when the current
 * tab is neither kind of fragment.
 */
package app.downloaded.list;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.drasavik.main.model.Album;
import com.drasavik.main.model.AlbumWithCoverTask;

import java.util.ArrayList;
import java.util.List;

import app.album.AlbumListAdapter;
import app.vault.select.SelectionController;

public final class AddButtonClickListener implements View.OnClickListener {
    public final VaultSelectParentFragment fragment;


    public AddButtonClickListener(VaultSelectParentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 添加按钮点击
     */
    @Override
    public void onClick(View v) {

        VaultSelectParentFragment parentFragment = fragment;

        VaultSelectParentFragment.LOG5.info("onAddButtonClicked, selectedCount: " + (parentFragment.getCurrentFragment() instanceof SelectionController ? ((SelectionController) parentFragment.getCurrentFragment()).getSelectedCount() : 0));

        // A tab that is not a SelectionController counts as zero selected, so the click ends here.
        if ((parentFragment.getCurrentFragment() instanceof SelectionController ? ((SelectionController) parentFragment.getCurrentFragment()).getSelectedCount() : 0) == 0) {
            return;
        }

        // A tab that is not a SelectionController yields an empty array, which the length check
        // just below catches.
        long[] selectedIds = parentFragment.getCurrentFragment() instanceof SelectionController ? ((SelectionController) parentFragment.getCurrentFragment()).getSelectedIds() : new long[0];

        if (selectedIds.length == 0) {
            return;
        }

        Fragment currentFragment = parentFragment.getCurrentFragment();
        if (currentFragment instanceof VaultTaskListFragment) { // 下载任务列表

            com.applovin.impl.adview.c0_2.b(new StringBuilder("move to vault ,targetAlbumId: "), parentFragment.targetAlbumId, VaultSelectParentFragment.LOG5);
            long albumId = parentFragment.targetAlbumId;

            // Any exception while building or showing the dialog is logged and swallowed, so the
            // click then does nothing visible.
            try {
                if (selectedIds.length == 0) {
                    VaultSelectParentFragment.LOG5.error("taskIds.length <= 0. Cancel showSyncToSystemAlbumConfirmDialog", null);
                } else {
                    parentFragment.show2(DownloadedListFragment.MoveToVaultTipDialogFragment.newInstanceForTasks(parentFragment.requireContext(), selectedIds, albumId), "MoveToVaultTipDialogFragment");
                }
            } catch (Exception e) {
                VaultSelectParentFragment.LOG5.error("addToVault failed", e);
            }


        } else if (currentFragment instanceof VaultAlbumListSelectFragment) { // 下载相册列表

            // fileCount sums childFileCount over the albums whose albumId is in the adapter's
            // selectedItems. For example, albums 3 (10 files) and 7 (4 files) with only 7 selected
            // give 4. A null adapter or a null album list leaves it at 0.
            int fileCount = 0;

            AlbumListAdapter adapter = ((VaultAlbumListSelectFragment) parentFragment.getCurrentFragment()).adapter2;
            if (adapter != null) {
                if (adapter.albums != null) {
                    List<Album> albums2 = new ArrayList<>();
                    // The selection is copied into a list before the scan, so membership is read
                    // from that snapshot.
                    List<Long> finalSelectedItemKeys = new ArrayList<>(adapter.selectedItems);
                    for (AlbumWithCoverTask o : adapter.albums) {
                        albums2.add(o.album);
                    }
                    for (Album albumWithCoverTask : albums2) {
                        if (finalSelectedItemKeys.contains(albumWithCoverTask.albumId)) {
                            fileCount += albumWithCoverTask.childFileCount;
                        }
                    }
                }
            }

            long targetAlbumId = parentFragment.targetAlbumId;
            try {
                if (selectedIds.length == 0) {
                    VaultSelectParentFragment.LOG5.error("albumIds.length <= 0. Cancel showSyncToSystemAlbumConfirmDialog", null);
                } else {
                    parentFragment.show2(DownloadedListFragment.MoveToVaultTipDialogFragment.newInstanceForAlbums(parentFragment.requireContext(), selectedIds, targetAlbumId, fileCount), "MoveToVaultTipDialogFragment");
                }
            } catch (Exception e) {
                VaultSelectParentFragment.LOG5.error("addToVault failed", e);
            }


            // Only a positive target id is logged as a move into that album. Any other value is
            // logged as a move to the vault.
            if (parentFragment.targetAlbumId > 0) {
                com.applovin.impl.adview.c0_2.b(new StringBuilder("move to targetAlbumId ,targetAlbumId: "), parentFragment.targetAlbumId, VaultSelectParentFragment.LOG5);
            } else {
                VaultSelectParentFragment.LOG5.info("move album to vault ");
            }


        }
    }
}
