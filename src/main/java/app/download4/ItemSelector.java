/*
 * Applies the choice of one quality sub-item to a group row in the download select list.
 * bindSelection keeps the adapter's position-to-task map and its set of selected URLs in step. It
 * marks the row checked, updates the selected count, title and storage figures, and redraws the
 * row with a payload. The click listeners in this package reach it through the holder's
 * itemSelector.
 */
package app.download4;

import android.util.SparseArray;

import com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter;

import java.util.HashSet;

import app.dialog.AlbumDialogHolder;
import app.dialog.MediaSelectDialogFragment;
import app.downloadtask.DownloadTaskInfo;

import pdownloader.social.media.saver.video.downloader.R;

public final class ItemSelector {
    public final DownloadSelectAdapter adapter;
    public final DownloadSelectAdapter.SelectViewHolder holder;

    public ItemSelector(DownloadSelectAdapter adapter, DownloadSelectAdapter.SelectViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * index picks the sub-item in item.items and position is the row's adapter position. An index
     * out of range throws from items.get.
     */
    public final void bindSelection(ImageAndVideoDownloadSelectPresenter.SelectedGroup item, int index, int position) {
        DownloadSelectAdapter adapter = this.adapter;
        HashSet<String> keys = adapter.selectedKeys;
        adapter.dataChanged = true;
        ImageAndVideoDownloadSelectPresenter.SelectedItem selectedSub = (ImageAndVideoDownloadSelectPresenter.SelectedItem) item.items.get(index);
        SparseArray<DownloadTaskInfo> map = adapter.selectedByPosition;
        DownloadTaskInfo existing = map.get(position);
        // When the row already holds a task with the same URL, the map and the URL set are left as
        // they are. Example: if position 3 holds URL A and a sub-item with URL B is chosen, B is
        // stored at 3, B is added to the keys, and A is removed.
        if (existing == null || !existing.url.equals(selectedSub.info.url)) {
            map.put(position, selectedSub.info);
            keys.add(selectedSub.info.url);
            if (existing != null) {
                String existingKey = existing.url;
                if (existingKey != null) {
                    keys.remove(existingKey);
                }
            }
        }
        // The chosen entry checks the row: the count and the download button follow, as for a tick.
        item.checked = true;
        if (adapter.locationPicker != null) {
            adapter.locationPicker.updateCount(map.size(), adapter.items.size());
        }
        // The quality is shown: 720 shows "720p", and 0 shows the "unknown" label.
        int quality = selectedSub.info.quality;
        item.total = quality;
        // total and count record the quality and the sub-item index. CheckChangeListener reads
        // count back when the row is ticked again.
        item.count = index;
        if (quality == 0) {
            this.holder.titleView.setText(R.string.unknown);
        } else {
            this.holder.titleView.setText(quality + "p");
        }
        AlbumDialogHolder albumHolder = this.adapter.albumHolder;
        if (albumHolder != null) {
            MediaSelectDialogFragment fragment = albumHolder.fragment;
            if (fragment.groupedAdapter != null) {
                fragment.presenterHolder.getPresenter().onSelectionChanged(fragment.groupedAdapter.items);
            }
        }
        // SELECTION_PAYLOAD goes with the change, so the rebind of this row can receive it in its
        // payload list.
        this.adapter.notifyItemChanged(position, DownloadSelectAdapter.SELECTION_PAYLOAD);
    }
}
