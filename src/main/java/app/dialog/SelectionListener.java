/*
 * Applies drag-select range changes to MediaSelectDialogFragment's grid adapter and expands the
 * dialog's bottom sheet on request. onSelectChange walks each position from start to end inclusive
 * and sets each existing item's selected flag. For each item, it also sends the adapter a change
 * notification with a payload and asks the adapter's CheckAllStateUpdater to refresh the
 * select-all state. The grid adapter is dereferenced without a check, so it must be set before any
 * selection change arrives.
 */
package app.dialog;

import android.app.Dialog;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

import app.download4.DownloadImageAdapter;
import strings.FormatUtils;
import app.model.MediaItem2;
import dragselect.DragSelectTouchListener;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * Implementation of {@link DragSelectTouchListener.FilterSelectListener} for media selection.
 * Handles item selection state changes and updates the UI accordingly.
 */
public final class SelectionListener implements DragSelectTouchListener.FilterSelectListener {
    public final MediaSelectDialogFragment dialog;

    public SelectionListener(MediaSelectDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSelectChange(int startPosition, int endPosition, boolean selected) {
        MediaSelectDialogFragment.LOG.log(FormatUtils.newBuilder(startPosition, endPosition,
                "<<>> onSelectChange, start: ", ", end: ", ", selected:").append(selected).toString());
        MediaSelectDialogFragment fragment = this.dialog;
        if (selected) {
            DownloadImageAdapter adapter = fragment.gridAdapter;
            // A -1 at either end means there is no range, so nothing changes. Example: start 3 and
            // end 5 with 4 items updates only position 3; positions 4 and 5 are past the list and
            // are skipped.
            if (startPosition != -1 && endPosition != -1) {
                for (; startPosition <= endPosition; startPosition++) {
                    // The list is re-read on each step, and a null list or a position past its end
                    // is skipped rather than throwing.
                    List<MediaItem2> items = adapter.items;
                    if (items != null && startPosition < items.size()) {
                        adapter.items.get(startPosition).selected = true;
                        // Passing changePayload sends the adapter a partial-change notification
                        // for this single position.
                        adapter.notifyItemChanged(startPosition, DownloadImageAdapter.changePayload);
                        CheckAllStateUpdater updater = adapter.selectionListener;
                        if (updater != null) {
                            // The refresh runs once per updated item, so a range of n items
                            // triggers n refreshes.
                            updater.refreshSelectAllState();
                        }
                    }
                }
            }
        } else {
            // Same walk as the branch above, but the selected flag is cleared.
            DownloadImageAdapter adapter = fragment.gridAdapter;
            if (startPosition != -1 && endPosition != -1) {
                for (; startPosition <= endPosition; startPosition++) {
                    List<MediaItem2> items = adapter.items;
                    if (items != null && startPosition < items.size()) {
                        adapter.items.get(startPosition).selected = false;
                        adapter.notifyItemChanged(startPosition, DownloadImageAdapter.changePayload);
                        CheckAllStateUpdater updater = adapter.selectionListener;
                        if (updater != null) {
                            updater.refreshSelectAllState();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void expandBottomSheet() {
        // The sheet is looked up by the Material design_bottom_sheet id. With no dialog or no such
        // view, nothing happens.
        Dialog dialog = this.dialog.getDialog();
        if (dialog != null) {
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }
}
