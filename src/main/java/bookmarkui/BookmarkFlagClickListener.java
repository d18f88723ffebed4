/*
 * Passes a tapped bookmark mark's position to the sheet's progress callback.
 */
package bookmarkui;

import android.view.View;

import com.welvelix.thvideoplayer.ui.view.BookmarkSheetView;
import app.player.ProgressCallbackAdapter;

/** A tap on a bookmark mark of the sheet seeks to it. */
public final class BookmarkFlagClickListener implements View.OnClickListener {
    public final BookmarkSheetView sheet;

    public BookmarkFlagClickListener(BookmarkSheetView sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        // Only a Long tag counts as a position; any other tag, or a sheet without a callback,
        // makes the tap do nothing.
        if (view.getTag() instanceof Long && sheet.bookmarkSheetCallback != null) {
            ((ProgressCallbackAdapter) sheet.bookmarkSheetCallback).updateProgress((Long) view.getTag());
        }
    }
}
