/*
 * Passes a click to ItemSelector.bindSelection with two separate numbers: from picks the sub-item
 * in the group, and to is the row position that receives it. Nothing happens when the holder has
 * no ItemSelector.
 */
package app.download4;

import android.view.View;

import com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter;

public final class SelectPositionListener implements View.OnClickListener {
    public final int from;
    public final ImageAndVideoDownloadSelectPresenter.SelectedGroup item;
    public final DownloadSelectAdapter.SelectViewHolder holder;
    public final int to;

    public SelectPositionListener(DownloadSelectAdapter.SelectViewHolder holder, ImageAndVideoDownloadSelectPresenter.SelectedGroup item, int from, int to) {
        this.holder = holder;
        this.item = item;
        this.from = from;
        this.to = to;
    }

    @Override
    public final void onClick(View v) {
        ItemSelector selector = this.holder.itemSelector;
        if (selector == null) {
            return;
        }
        int toPosition = this.to;
        int fromIndex = this.from;
        // Example: from 1 and to 4 store item.items.get(1)'s task under row 4.
        selector.bindSelection(this.item, fromIndex, toPosition);
    }
}
