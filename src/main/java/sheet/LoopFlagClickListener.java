package sheet;

import android.view.View;

import com.welvelix.thvideoplayer.ui.view.BookmarkSheetView;
import app.player.ProgressCallbackAdapter;

/** A tap on an A-B loop mark of the sheet seeks to it. */
public final class LoopFlagClickListener implements View.OnClickListener {
    public final BookmarkSheetView sheet;

    public LoopFlagClickListener(BookmarkSheetView sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof Long && sheet.bookmarkSheetCallback != null) {
            ((ProgressCallbackAdapter) sheet.bookmarkSheetCallback).updateProgress((Long) view.getTag());
        }
    }
}
