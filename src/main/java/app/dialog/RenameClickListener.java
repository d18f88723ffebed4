/*
 * Handles the rename dialog's positive button. Empty input shows a toast and leaves the dialog
 * open; otherwise the name is normalised by FileUtils and compared with the original. An unchanged
 * name only dismisses the dialog, while a changed one goes to the callback's onRenamed without
 * dismissing here. With a null callback, valid input does nothing.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.util.FileUtils;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * Handles positive button click events for the rename dialog.
 * <p>
 * Validates input and triggers rename action.
 */
public final class RenameClickListener implements View.OnClickListener {
    public final RenameDialog2 dialog;
    public final EditText input;
    public final RenameDialog2.RenameCallback callback;
    public final String originalName;

    public RenameClickListener(RenameDialog2 dialog, EditText input, RenameDialog2.RenameCallback callback, String originalName) {
        this.dialog = dialog;
        this.input = input;
        this.callback = callback;
        this.originalName = originalName;
    }

    @Override
    public void onClick(View v) {
        String name = input.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(dialog.getContext(), R.string.tips_rename_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // The comparison below uses the normalised name, so input that differs from the original
        // only in what normalizeFileName changes counts as unchanged.
        String trimmed = FileUtils.normalizeFileName(name);
        RenameDialog2.RenameCallback cb = callback;
        if (cb != null) {
            if (trimmed.equals(originalName)) {
                dialog.dismiss();
            } else {
                cb.onRenamed(trimmed);
            }
        }
    }
}
