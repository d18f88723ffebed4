/*
 * Handles the confirm tap of a clear-bookmarks dialog by deleting every bookmark stored for the
 * video now playing. When at least one row was removed, it refreshes the player's bookmark list,
 * sheet and button. It reaches the player through the sheet's callback, which must be a
 * ProgressCallbackAdapter.
 */
package app.player.ui2;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.welvelix.thvideoplayer.ui.view.BookmarkSheetView;

import app.player.FullScreenVideoController;
import app.player.ProgressCallbackAdapter;
import bookmark.BookmarkRepository;
import model.Bookmark;

import java.util.ArrayList;

public final class ClearBookmarksClickListener implements View.OnClickListener {
    public final BookmarkSheetView bookmarkBar;
    public final AlertDialog dialog;

    public ClearBookmarksClickListener(final BookmarkSheetView bookmarkBar, final AlertDialog dialog) {
        this.bookmarkBar = bookmarkBar;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        final BookmarkSheetView bookmarkBar = this.bookmarkBar;
        final BookmarkSheetView.BookmarkSheetCallback bookmarkSheetCallback = bookmarkBar.bookmarkSheetCallback;
        if (bookmarkSheetCallback != null) {
            final FullScreenVideoController player = ((ProgressCallbackAdapter)bookmarkSheetCallback).playerUiController;
            // Both the playback listener and the repository must exist, or nothing is deleted.
            if (player.playbackListener != null && player.bookmarkRepository != null) {
                final String logPath = player.getCurrentVideoPath();
                if (logPath != null) {
                    final BookmarkRepository bookmarkRepository = player.bookmarkRepository;
                    final ArrayList<Bookmark> bookmarks = bookmarkRepository.getBookmarks(logPath);
                    int count = 0;
                    if (!bookmarks.isEmpty()) {
                        final SQLiteDatabase writableDatabase = bookmarkRepository.helper.getWritableDatabase();
                        int i = 0;
                        final int size = bookmarks.size();
                        while (i < size) {
                            // Rows are deleted one id at a time, and count grows only for deletes
                            // that hit a row, so ids already gone are not counted. For example,
                            // three bookmarks with one already removed give a count of 2.
                            if (writableDatabase.delete("bookmark", "_id = ?", new String[] { String.valueOf(bookmarks.get(i).id) }) > 0) {
                                ++count;
                            }
                            ++i;
                        }
                        BookmarkRepository.LOG.info("Cleared " + count + " bookmarks for video path: " + logPath);
                    }
                    // Reloading happens only when count is above zero. loadBookmarks refills
                    // player.bookmarks, which is then pushed to the sheet when the player holds
                    // one.
                    if (count > 0) {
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
        // This sits outside all the checks, so the dialog closes even when the callback,
        // repository or path is missing.
        this.dialog.dismiss();
    }
}
