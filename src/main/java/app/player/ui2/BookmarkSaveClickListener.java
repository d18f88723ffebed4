/*
 * Handles the save button of a bookmark rename dialog. It trims the typed name, writes it into the
 * bookmark row through the player's repository, refreshes the bookmark sheet when a row changed,
 * and closes the dialog.
 */
package app.player.ui2;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;

import bookmark.BookmarkRepository;
import model.Bookmark;
import app.player.FullScreenVideoController;
import app.player.ProgressCallbackAdapter;
import com.welvelix.thvideoplayer.ui.view.BookmarkSheetView;

public final class BookmarkSaveClickListener implements View.OnClickListener {
    public final Bookmark bookmark;
    public final BookmarkSheetView bookmarkPanel;
    public final AlertDialog dialog;
    public final EditText nameInput;
    public final ColorStateList normalTint;

    public BookmarkSaveClickListener(BookmarkSheetView bookmarkSheetView, EditText editText, ColorStateList colorStateList, Bookmark bookmark2, AlertDialog alertDialog) {
        this.bookmarkPanel = bookmarkSheetView;
        this.nameInput = editText;
        this.normalTint = colorStateList;
        this.bookmark = bookmark2;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        BookmarkSheetView.BookmarkSheetCallback bookmarkSheetCallback;
        EditText editText = this.nameInput;
        String trim = editText.getText().toString().trim();
        // Whitespace-only input counts as empty: the dialog stays open and only the input's
        // background tint is set to normalTint.
        if (trim.isEmpty()) {
            editText.setBackgroundTintList(this.normalTint);
            return;
        }
        BookmarkSheetView bookmarkSheetView = this.bookmarkPanel;
        bookmarkSheetCallback = bookmarkSheetView.bookmarkSheetCallback;
        if (bookmarkSheetCallback != null) {
            // The sheet's callback must be a ProgressCallbackAdapter; any other callback type
            // throws ClassCastException here.
            FullScreenVideoController controller = ((ProgressCallbackAdapter) bookmarkSheetCallback).playerUiController;
            if (controller.bookmarkRepository != null && !trim.trim().isEmpty()) {
                Bookmark bookmark = this.bookmark;
                bookmark.name = trim.trim();
                BookmarkRepository repository = controller.bookmarkRepository;
                int updated;
                // A bookmark without a positive id has no stored row, so nothing is written and
                // updated stays 0, which skips the refresh.
                if (bookmark.id <= 0L) {
                    updated = 0;
                } else {
                    SQLiteDatabase writableDatabase = repository.helper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("video_path", bookmark.videoPath);
                    values.put("mark_position", Long.valueOf(bookmark.markPosition));
                    values.put("name", bookmark.name);
                    // Rewrites path, position and name of the row whose _id matches; update
                    // returns the number of rows changed.
                    updated = writableDatabase.update("bookmark", values, "_id = ?", new String[]{String.valueOf(bookmark.id)});
                }
                if (updated > 0) {
                    // Reloads from storage before handing controller.bookmarks to the sheet, so
                    // the list shows the new name.
                    controller.loadBookmarks();
                    BookmarkSheetView sheetView = controller.bookmarkSheet;
                    if (sheetView != null) {
                        sheetView.setBookmarks(controller.bookmarks);
                    }
                }
            }
        }
        // Reached for every non-blank name, including when there is no callback or repository, or
        // when no row was updated.
        this.dialog.dismiss();
    }
}
