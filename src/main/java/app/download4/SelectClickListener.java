/*
 * Passes a click on a group row to ItemSelector.bindSelection, using the one stored position both
 * as the sub-item index and as the row position. Nothing happens when the holder has no
 * ItemSelector.
 */
package app.download4;

import android.view.View;

import com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter;

public final class SelectClickListener implements View.OnClickListener {
    public final ImageAndVideoDownloadSelectPresenter.SelectedGroup item;
    public final int position;
    public final DownloadSelectAdapter.SelectViewHolder holder;

    public SelectClickListener(DownloadSelectAdapter.SelectViewHolder holder, ImageAndVideoDownloadSelectPresenter.SelectedGroup item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ItemSelector selector = this.holder.itemSelector;
        if (selector == null) {
            return;
        }
        ImageAndVideoDownloadSelectPresenter.SelectedGroup item = this.item;
        int position = this.position;
        // Example: position 2 selects item.items.get(2) and writes its task under row 2 of the
        // adapter's map.
        selector.bindSelection(item, position, position);
    }
}
