package clicks;

import android.view.View;

import com.welvelix.thvideoplayer.ui.view.BookmarkSheetView;
import android.app.AlertDialog;
import pdownloader.social.media.saver.video.downloader.R;

/** The clear button of the bookmark sheet asks before all bookmarks of the video go (kind 2). */
public final class ClearBookmarksClickListener implements View.OnClickListener {
    public final BookmarkSheetView sheet;
    public final int kind;

    public ClearBookmarksClickListener(BookmarkSheetView sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AlertDialog dialog = new AlertDialog.Builder(view.getContext())
                .setMessage(R.string.th_clear_all_bookmarks_confirm)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(new app.player.ui2.ClearBookmarksClickListener(sheet, dialog)));
        dialog.show();
    }
}
