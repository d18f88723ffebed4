/*
 * Forwards a tap on a row's more button to the adapter's listener, along with the album captured
 * when the row was bound. The listener is read at click time, so one set later still receives the
 * tap, and a null listener drops it.
 */
package app.album;

import android.view.View;

import com.drasavik.main.model.AlbumWithCoverTask;

public final class AlbumMoreClickListener implements View.OnClickListener {

    public AlbumMoreClickListener(
            AlbumListAdapter adapter,
            int position,
            AlbumWithCoverTask album) {
        this.adapter = adapter;
        this.album = album;
    }
    public final AlbumListAdapter adapter;
    public final AlbumWithCoverTask album;

    @Override
    public final void onClick(View view) {
        AlbumListAdapter.OnAlbumActionListener actionListener = this.adapter.listener;
        if (actionListener != null) {
            actionListener.onAlbumMoreClick(this.album);
        }
    }
}
