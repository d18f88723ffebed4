/*
 * Deletes one bookmark row by id when its delete control is tapped, then reloads the player's
 * bookmarks and refreshes the sheet and the bookmark button. The player is reached through the
 * holder's adapter, its sheet and that sheet's callback, which must be a ProgressCallbackAdapter.
 */
package app.player.ui2;

import android.view.View;

import com.welvelix.thvideoplayer.ui.view.BookmarkSheetView;

import app.player.FullScreenVideoController;
import app.player.ProgressCallbackAdapter;
import model.Bookmark;
import bookmark.BookmarkRepository;

public final class DeleteBookmarkClickListener implements View.OnClickListener {
    public final BookmarkSheetView.BookmarkAdapter.BookmarkViewHolder holder;
    public final Bookmark bookmark;

    public DeleteBookmarkClickListener(final BookmarkSheetView.BookmarkAdapter.BookmarkViewHolder holder, final Bookmark bookmark) {
        this.holder = holder;
        this.bookmark = bookmark;
    }

    @Override
    public final void onClick(final View view) {
        final BookmarkSheetView sheet = this.holder.adapter.sheet;
        final BookmarkSheetView.BookmarkSheetCallback bookmarkSheetCallback = sheet.bookmarkSheetCallback;
        if (bookmarkSheetCallback != null) {
            final FullScreenVideoController player = ((ProgressCallbackAdapter)bookmarkSheetCallback).playerUiController;
            final BookmarkRepository bookmarkRepository = player.bookmarkRepository;
            if (bookmarkRepository != null) {
                final long id = this.bookmark.id;
                int delete = 0;
                // Ids of zero or below are skipped, so a bookmark without a positive id leaves
                // delete at 0 and nothing is refreshed.
                if (id > 0L) {
                    delete = bookmarkRepository.helper.getWritableDatabase().delete("bookmark", "_id = ?", new String[] { String.valueOf(id) });
                }
                // Only a delete that removed a row refreshes the UI. The sheet gets the reloaded
                // list only when the player holds a sheet.
                if (delete > 0) {
                    player.loadBookmarks();
                    final BookmarkSheetView bookmarkSheet = player.bookmarkSheet;
                    if (bookmarkSheet != null) {
                        bookmarkSheet.setBookmarks(player.bookmarks);
                    }
                    player.updateBookmarkButton();
                }
            }
        }
    }
}
