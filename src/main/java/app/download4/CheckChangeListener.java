/*
 * Applies a tick or untick of a row's checkbox in the download select list to the shared selection
 * state. It copies the checkbox state into the group and records or drops the row's chosen task in
 * the adapter's position-keyed map. It then refreshes the selected count and storage figures and
 * redraws the row. When the holder has no ItemSelector, only the group's checked flag is updated.
 */
package app.download4;

import android.util.SparseArray;
import android.view.View;

import com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter;

import app.billing.DownloadLocationPicker;
import app.downloadtask.DownloadTaskInfo;

public final class CheckChangeListener implements View.OnClickListener {
    public final ImageAndVideoDownloadSelectPresenter.SelectedGroup item;
    public final int position;
    public final DownloadSelectAdapter.SelectViewHolder holder;

    public CheckChangeListener(DownloadSelectAdapter.SelectViewHolder holder, ImageAndVideoDownloadSelectPresenter.SelectedGroup item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // By the time the click arrives the checkbox has already toggled, so its current state is
        // the new one.
        boolean checked = this.holder.checkBox.isChecked();
        ImageAndVideoDownloadSelectPresenter.SelectedGroup group = this.item;
        group.checked = checked;
        ItemSelector selector = this.holder.itemSelector;
        if (selector == null) {
            return;
        }
        selector.adapter.dataChanged = true;
        DownloadSelectAdapter adapter = selector.adapter;
        SparseArray<DownloadTaskInfo> map = adapter.selectedByPosition;
        int position = this.position;
        if (checked) {
            // group.count holds the chosen sub-item's index as stored by
            // ItemSelector.bindSelection. A negative value means none is chosen, so ticking then
            // adds nothing. For example, count 2 stores items.get(2).info under this row's
            // position.
            int index = group.count;
            if (index >= 0) {
                map.put(position, ((ImageAndVideoDownloadSelectPresenter.SelectedItem) group.items.get(index)).info);
            }
        } else if (map.get(position) != null) {
            map.remove(position);
        }
        DownloadLocationPicker picker = adapter.locationPicker;
        if (picker != null) {
            // Example: with 3 rows in the map out of 10 items, this calls updateCount(3, 10).
            picker.updateCount(map.size(), adapter.items.size());
        }
        // The storage needed follows the ticked rows, as for a chosen quality.
        if (adapter.albumHolder != null && adapter.albumHolder.fragment.groupedAdapter != null) {
            adapter.albumHolder.fragment.presenterHolder.getPresenter().onSelectionChanged(adapter.albumHolder.fragment.groupedAdapter.items);
        }
        // Without a payload, the whole row is rebound.
        adapter.notifyItemChanged(position);
    }
}
