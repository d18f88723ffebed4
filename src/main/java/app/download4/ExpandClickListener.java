/*
 * Toggles a group row in the download select list between expanded and collapsed. It sets the
 * title's trailing arrow, flips the group's expanded flag, and asks the adapter to redraw the row.
 */
package app.download4;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter;

import pdownloader.social.media.saver.video.downloader.R;

public final class ExpandClickListener implements View.OnClickListener {
    public final ImageAndVideoDownloadSelectPresenter.SelectedGroup item;
    public final int position;
    public final DownloadSelectAdapter.SelectViewHolder holder;

    public ExpandClickListener(DownloadSelectAdapter.SelectViewHolder holder, ImageAndVideoDownloadSelectPresenter.SelectedGroup item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        DownloadSelectAdapter.SelectViewHolder holder = this.holder;
        Drawable drawable = holder.itemView.getContext().getDrawable(R.drawable.ic_vector_arrow_down_small);
        // The arrow is chosen from the state before the flip: a collapsed row gets the down arrow
        // and an expanded row gets the up arrow.
        if (this.item.expanded) {
            drawable = holder.itemView.getContext().getDrawable(R.drawable.ic_vector_arrow_up_small);
        }
        if (drawable != null) {
            // Puts the arrow in the end slot of the title at the drawable's own size and clears
            // the other three slots.
            holder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        }
        this.item.expanded = !this.item.expanded;
        ItemSelector selector = this.holder.itemSelector;
        if (selector != null) {
            // With no ItemSelector the flag still flips, but no redraw is requested.
            selector.adapter.dataChanged = true;
            selector.adapter.notifyItemChanged(this.position);
        }
    }
}
