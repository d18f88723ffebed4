/*
 * Holds one final BookmarksActivity reference, set once in the constructor and never reassigned.
 */
package app.listeners;

import com.drasavik.main.ui.activity.BookmarksActivity;

public final class BookmarksActivityHolder {
    public final BookmarksActivity activity;

    public BookmarksActivityHolder(BookmarksActivity activity) {
        this.activity = activity;
    }
}
