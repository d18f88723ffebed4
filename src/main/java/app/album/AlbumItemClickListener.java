/*
 * Forwards a tap on an album row to the adapter's listener, along with the album captured when the
 * row was bound. The listener is read on each click, and a null listener means the tap is ignored.
 */
package app.album;

import android.view.View;

import com.drasavik.main.model.AlbumWithCoverTask;

public final class AlbumItemClickListener implements View.OnClickListener {

    public final AlbumListAdapter adapter;
    public final AlbumWithCoverTask album;

    public AlbumItemClickListener(AlbumListAdapter adapter, int position, AlbumWithCoverTask album) {
        this.adapter = adapter;
        this.album = album;
    }

    @Override
    public final void onClick(View view) {
        AlbumListAdapter.OnAlbumActionListener actionListener = this.adapter.listener;
        if (actionListener != null) {
            actionListener.onAlbumItemClick(this.album);
        }
    }
}
