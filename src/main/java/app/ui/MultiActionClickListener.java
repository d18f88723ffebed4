/*
 * Dispatches a click by its int type on an untyped target. Type 0 flips a MediaSelectionItemView's
 * selectMode, swaps its thumbnail icon and tells the item's SelectBarListener the new mode; type 1
 * hands the target and view to ViewControllerVast.i; any other type builds and shows a
 * clear-all-bookmarks confirmation dialog for a BookmarkSheetView.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import app.player.ui2.ClearBookmarksClickListener;
import app.util.DensityUtils;
import com.welvelix.thvideoplayer.ui.view.BookmarkSheetView;
import selectbar.SelectBarListener;
import net.pubnative.lite.sdk.vpaid.vast.ViewControllerVast;

import pdownloader.social.media.saver.video.downloader.R;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public MultiActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                MediaSelectionItemView item = (MediaSelectionItemView) target;

                // toggle keeps the old mode: when it was false the item enters select mode and
                // shows ic_vector_not_expanded, otherwise ic_vector_expanded.
                boolean toggle = item.selectMode;
                item.selectMode = !toggle;

                if (!toggle) {
                    item.thumbnail.setImageResource(R.drawable.ic_vector_not_expanded);
                } else {
                    item.thumbnail.setImageResource(R.drawable.ic_vector_expanded);
                }

                SelectBarListener callback = item.clickCallback;
                if (callback != null) {
                    // The callback receives the new mode, already stored on the item.
                    callback.onListVisibilityChanged(item.selectMode);
                }
                return;
            case 1:
                ViewControllerVast.i((ViewControllerVast) target, view);
                return;
            default:
                BookmarkSheetView bookmarkSheet = (BookmarkSheetView) target;

                View dialogView = LayoutInflater.from(bookmarkSheet.context).inflate(R.layout.th_dialog_bookmark_clear_all, null);
                Button deleteButton = (Button) dialogView.findViewById(R.id.btn_delete);
                Button cancelButton = (Button) dialogView.findViewById(R.id.btn_cancel);

                AlertDialog dialog = new AlertDialog.Builder(bookmarkSheet.context).setView(dialogView).create();

                // Both button listeners hold the dialog; the cancel one is type 1, which dismisses
                // it.
                deleteButton.setOnClickListener(new ClearBookmarksClickListener(bookmarkSheet, dialog));
                cancelButton.setOnClickListener(new DialogActionClickListener(dialog, 1));

                // getWindow can be null, and styling is then skipped; the transparent background
                // leaves only the inflated layout visible, with 24 dp added on each side.
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    int padding = DensityUtils.dpToPx(24.0F);
                    dialog.getWindow().getDecorView().setPadding(padding, 0, padding, 0);
                }

                // The sheet's context must be an Activity, or this cast throws ClassCastException.
                dialog.setOwnerActivity((Activity) bookmarkSheet.context);
                dialog.show();
        }
    }
}
