/*
 * Opens a rename dialog for one bookmark row, inflating the dialog layout from the sheet's
 * context. The text field takes the primary color tint once its text changes. The OK button goes
 * to BookmarkSaveClickListener with a red tint and the dialog, and the cancel button to a
 * TitleActionClickListener on the dialog. The sheet's context must be an Activity, since it
 * becomes the dialog's owner.
 */
package app.player.ui2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welvelix.thvideoplayer.ui.view.BookmarkSheetView;

import app.ui.TitleActionClickListener;
import model.Bookmark;
import pdownloader.social.media.saver.video.downloader.R;
import app.util.DensityUtils;

public final class RenameBookmarkClickListener implements View.OnClickListener {
    public final BookmarkSheetView.BookmarkAdapter.BookmarkViewHolder holder;
    public final Bookmark bookmark;

    public RenameBookmarkClickListener(final BookmarkSheetView.BookmarkAdapter.BookmarkViewHolder holder, final Bookmark bookmark) {
        this.holder = holder;
        this.bookmark = bookmark;
    }

    @Override
    public final void onClick(final View view) {
        final BookmarkSheetView sheet = this.holder.adapter.sheet;
        final View inflate = LayoutInflater.from(sheet.context).inflate(R.layout.th_dialog_bookmark_rename, null);
        final EditText editText = (EditText) inflate.findViewById(R.id.et_bookmark_name);
        final Button button = (Button) inflate.findViewById(R.id.btn_ok);
        final Button button2 = (Button) inflate.findViewById(R.id.btn_cancel);
        final ColorStateList value = ColorStateList.valueOf(sheet.context.getColor(R.color.primary_color));
        final ColorStateList value2 = ColorStateList.valueOf(sheet.context.getColor(R.color.red));
        // The dialog is built before the listeners are attached because both buttons need a
        // reference to it.
        final AlertDialog create = new AlertDialog.Builder(sheet.context).setView(inflate).create();
        editText.addTextChangedListener(new TintTextWatcher(editText, value));
        button.setOnClickListener(new BookmarkSaveClickListener(sheet, editText, value2, this.bookmark, create));
        button2.setOnClickListener(new TitleActionClickListener(create, 1));
        if (create.getWindow() != null) {
            // Color 0 makes the window background transparent, and the decor view gets 24dp of
            // left and right padding.
            create.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            create.getWindow().getDecorView().setPadding(DensityUtils.dpToPx(24.0f), 0, DensityUtils.dpToPx(24.0f), 0);
        }
        create.setOwnerActivity((Activity) sheet.context);
        create.show();
    }
}
