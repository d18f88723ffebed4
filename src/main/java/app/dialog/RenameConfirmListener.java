/*
 * Handles the rename dialog's positive button. The entered name is trimmed. An empty result posts
 * a runnable through AppContextHolder and leaves the dialog open. Otherwise the name is passed to
 * FileUtils.toValidFileName, and the result goes to the callback with the item position before the
 * dialog is dismissed.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;

import common.AppContextHolder;
import app.util.FileUtils;

public final class RenameConfirmListener implements View.OnClickListener {
    public final RenameDialog dialog;
    public final int position;

    public RenameConfirmListener(RenameDialog dialog, int i) {
        this.dialog = dialog;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        final RenameDialog renameDialog = this.dialog;
        final int index = this.position;
        // With no callback set, the click does nothing and the dialog stays open.
        if (renameDialog.callback != null) {
            String trimmedName = renameDialog.nameEditText.getText().toString().trim();
            // A whitespace-only entry such as "   " trims to empty and is rejected here.
            if (TextUtils.isEmpty(trimmedName)) {
                AppContextHolder.post(new net.pubnative.lite.sdk.mraid.e_2(renameDialog, 2));
                return;
            }
            // For example, " my clip " reaches toValidFileName as "my clip".
            renameDialog.callback.onRename(index, FileUtils.toValidFileName(trimmedName));
            renameDialog.dismiss();
        }
    }
}
