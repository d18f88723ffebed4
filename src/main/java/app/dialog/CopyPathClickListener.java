/*
 * Click handler on the file details dialog that copies the file path to the clipboard as plain
 * text, shows a success toast and closes the dialog.
 */
package app.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import pdownloader.social.media.saver.video.downloader.R;

public final class CopyPathClickListener implements View.OnClickListener {
    public final FileDetailsDialogFragment fragment;
    public final String path;

    public CopyPathClickListener(FileDetailsDialogFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        Context context = fragment.getContext();
        // No context means the fragment is not attached, so the click is ignored.
        if (context == null)
            return;
        // An empty path does nothing at all: nothing is copied, no toast appears, and the dialog
        // stays open.
        if (!TextUtils.isEmpty(path)) {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (!TextUtils.isEmpty(path)) {
                // The clip is labelled "path", and setPrimaryClip replaces whatever the clipboard
                // held before.
                ClipData clip = ClipData.newPlainText("path", path);
                clipboardManager.setPrimaryClip(clip);
                Toast.makeText(context, R.string.copy_success, Toast.LENGTH_SHORT).show();
            }
            fragment.dismiss();
        }
    }
}
