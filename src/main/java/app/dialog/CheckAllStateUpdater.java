/*
 * Keeps the select-all checkbox in MediaSelectDialogFragment's image select bar in step with the
 * grid adapter's selection, after first refreshing the fragment's own selection state.
 */
package app.dialog;

import app.download4.DownloadImageAdapter;

import common.Logger2;

import java.util.ArrayList;

public final class CheckAllStateUpdater {
    public final MediaSelectDialogFragment fragment;

    public CheckAllStateUpdater(MediaSelectDialogFragment mediaSelectDialogFragment) {
        this.fragment = mediaSelectDialogFragment;
    }

    /**
     * Selecting fewer items than getItemCount unchecks the box; for example, 3 of 5 gives false.
     * Otherwise the box is checked only when the selected count equals the size of the items list.
     * When items is null or the sizes differ, the box is left unchanged.
     */
    public final void refreshSelectAllState() {
        Logger2 logger = MediaSelectDialogFragment.LOG;
        MediaSelectDialogFragment mediaSelectDialogFragment = this.fragment;
        mediaSelectDialogFragment.updateSelectionState();
        if (mediaSelectDialogFragment.imageSelectBar != null) {
            ArrayList selectedItems = mediaSelectDialogFragment.gridAdapter.getSelectedItems();
            int size = 0;
            if ((selectedItems == null ? 0 : selectedItems.size()) < mediaSelectDialogFragment.gridAdapter.getItemCount()) {
                mediaSelectDialogFragment.imageSelectBar.setAllCheckBoxStates(false);
                return;
            }
            DownloadImageAdapter downloadImageAdapter = mediaSelectDialogFragment.gridAdapter;
            if (downloadImageAdapter.items != null) {
                ArrayList selectedItems2 = downloadImageAdapter.getSelectedItems();
                if (selectedItems2 != null) {
                    size = selectedItems2.size();
                }
                if (size == mediaSelectDialogFragment.gridAdapter.items.size()) {
                    mediaSelectDialogFragment.imageSelectBar.setAllCheckBoxStates(true);
                }
            }
        }
    }
}
