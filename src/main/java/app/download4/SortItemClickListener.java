/*
 * Handles a tap on a sort row: looks up the mode for the row's position in SORT_MODES, passes it
 * to the sort dialog's parent fragment when that fragment implements
 * SortDialog.SortSelectListener, then dismisses the dialog.
 */
package app.download4;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialog.SortDialog;
import app.player.MultiCallback;

public final class SortItemClickListener implements View.OnClickListener {
    public final SortModeAdapter sortModeAdapter;
    public final int position;

    public SortItemClickListener(SortModeAdapter sortModeAdapter, int position) {
        this.sortModeAdapter = sortModeAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        MultiCallback sortListener = this.sortModeAdapter.sortListener;
        if (sortListener == null) {
            return;
        }

        int sort = SortModeAdapter.SORT_MODES[position];
        // The callback's target must be the SortDialog; a parent that does not implement the
        // listener gets nothing, but the dialog still closes.
        SortDialog dialog = (SortDialog) sortListener.target;
        Fragment parentFragment = dialog.getParentFragment();
        if (parentFragment instanceof SortDialog.SortSelectListener) {
            ((SortDialog.SortSelectListener) parentFragment).onSortSelected(sort);
        }
        dialog.dismissAllowingStateLoss();
    }
}
