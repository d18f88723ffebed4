/*
 * Turns any click on the view it is set on into a dismiss() of the bookmark sheet it was built
 * with, whichever view was clicked.
 */
package sheet;

import android.view.View;

import com.welvelix.thvideoplayer.ui.view.BookmarkSheetView;

/** A tap beside the bookmark sheet closes it. */
public final class BookmarkMaskClickListener implements View.OnClickListener {
    public final BookmarkSheetView sheet;

    public BookmarkMaskClickListener(BookmarkSheetView sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        sheet.dismiss();
    }
}
