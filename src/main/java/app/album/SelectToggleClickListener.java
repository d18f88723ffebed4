/*
 * Toggles the selection of one album row when its select button is tapped, and does nothing unless
 * the adapter is in selection mode.
 */
package app.album;

import android.view.View;

public final class SelectToggleClickListener implements View.OnClickListener {

    public final AlbumListAdapter adapter;
    public final int position;

    public SelectToggleClickListener(AlbumListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AlbumListAdapter albumAdapter = this.adapter;
        if (albumAdapter.selectionMode) {
            int itemPosition = this.position;
            // The check uses the album id at the stored position. Afterwards the whole list is
            // rebound, not just this row.
            if (albumAdapter.isSelected(albumAdapter.getAlbumId(itemPosition))) {
                albumAdapter.deselectItem(itemPosition);
            } else {
                albumAdapter.selectItem(itemPosition);
            }

            albumAdapter.notifyDataSetChanged();
        }

    }
}
