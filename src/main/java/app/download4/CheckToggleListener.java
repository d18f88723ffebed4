/*
 * Flips a grid item's selected flag on click, redraws its checkbox, and then has the selection
 * listener, if there is one, refresh the select-all state.
 */
package app.download4;

import android.view.View;

import app.dialog.CheckAllStateUpdater;
import app.model.MediaItem2;

public final class CheckToggleListener implements View.OnClickListener {
    public final DownloadImageAdapter adapter;
    public final MediaItem2 item;
    public final DownloadImageAdapter.DownloadImageViewHolder holder;
    public final int position;

    public CheckToggleListener(DownloadImageAdapter adapter, MediaItem2 item, DownloadImageAdapter.DownloadImageViewHolder holder, int position) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.item.selected = !this.item.selected;
        // The flag must change before this redraw, because updateCheckbox reads it.
        this.adapter.updateCheckbox(this.holder, this.position);
        CheckAllStateUpdater listener = this.adapter.selectionListener;
        if (listener != null) {
            // The select-all state is refreshed after the item's own change, so it counts the new
            // value.
            listener.refreshSelectAllState();
        }
    }
}
