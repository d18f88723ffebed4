/*
 * Handles the add-bookmark button: it saves a bookmark at the player's current position, then
 * reloads the player's bookmarks and redraws the bookmark button and the sheet.
 */
package bookmarkui;

import android.view.View;

import com.welvelix.thvideoplayer.ui.view.BookmarkSheetView;
import app.player.FullScreenVideoController;
import app.player.ProgressCallbackAdapter;
import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

/** The add button: bookmarks the current position of the video (kind 1). */
public final class AddBookmarkClickListener implements View.OnClickListener {
    public final BookmarkSheetView sheet;
    public final int kind;

    public AddBookmarkClickListener(BookmarkSheetView sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (sheet.bookmarkSheetCallback == null) {
            return;
        }
        // The sheet callback is cast to ProgressCallbackAdapter to reach the player controller.
        FullScreenVideoController player = ((ProgressCallbackAdapter) sheet.bookmarkSheetCallback).playerUiController;
        String path = player.getCurrentVideoPath();
        // Without a video path or a repository there is nothing to bookmark, so nothing changes.
        if (path == null || player.bookmarkRepository == null) {
            return;
        }
        long position = player.currentPosition;
        player.bookmarkRepository.addBookmark(path, position, VideoBottomBarView.formatTime(position));
        // The player reloads its list first, so that the button and the sheet see the new
        // bookmark.
        player.loadBookmarks();
        player.updateBookmarkButton();
        sheet.setBookmarks(player.bookmarks);
    }
}
