/*
 * Seeks to a bookmark when its row is clicked, by passing the bookmark's saved position to the
 * sheet callback reached through the holder's adapter and sheet.
 */
package app.player.ui2;

import android.view.View;

import com.welvelix.thvideoplayer.ui.view.BookmarkSheetView;

import app.player.ProgressCallbackAdapter;
import model.Bookmark;

/**
 * Click listener for a bookmark item.
 * Passes the bookmarked position to the sheet callback.
 */
public final class PlaybackClickListener implements View.OnClickListener {
    public final BookmarkSheetView.BookmarkAdapter.BookmarkViewHolder holder;
    public final Bookmark item;

    public PlaybackClickListener(BookmarkSheetView.BookmarkAdapter.BookmarkViewHolder holder, Bookmark item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        BookmarkSheetView.BookmarkSheetCallback callback = holder.adapter.sheet.bookmarkSheetCallback;
        // With no callback set, the click is ignored; a callback that is not the adapter type
        // throws ClassCastException.
        if (callback != null) {
            long position = item.markPosition;
            ((ProgressCallbackAdapter) callback).updateProgress(position);
        }
    }
}
