package modify;

import android.view.View;

import com.drasavik.main.ui.activity.BookmarksActivity;

/** The bookmarks title bar's "modify" button: turns edit mode on. */
public final class ModifyClickListener implements View.OnClickListener {
    public final BookmarksActivity activity;

    public ModifyClickListener(BookmarksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setEditMode(true);
    }
}
