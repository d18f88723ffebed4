/*
 * Dismisses the bookmark sheet it was built with whenever the attached view is clicked.
 */
package app.player.ui2;

import android.view.View;

import com.welvelix.thvideoplayer.ui.view.BookmarkSheetView;

public final class DismissClickListener2 implements View.OnClickListener {
    public final BookmarkSheetView panel;

    public DismissClickListener2(BookmarkSheetView bookmarkSheetView) {
        this.panel = bookmarkSheetView;
    }

    @Override
    public final void onClick(View view) {
        this.panel.dismiss();
    }
}
