/*
 * Once the version-code dialog is visible, this swaps the positive button's click handling for a
 * VersionCodeClickListener. That listener shares the same dialog, edit text and fragment. The
 * button's clicks then reach that listener instead of the dialog's default button handling.
 */
package dialogs2;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.drasavik.common.ui.MiscInfoActivity;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final MiscInfoActivity.UpdateVersionCodeDialogFragment fragment;
    public final AlertDialog dialog;
    public final MaterialEditText editText;

    public DialogShowListener(AlertDialog alertDialog, MaterialEditText materialEditText, MiscInfoActivity.UpdateVersionCodeDialogFragment updateVersionCodeDialogFragment) {
        this.fragment = updateVersionCodeDialogFragment;
        this.dialog = alertDialog;
        this.editText = materialEditText;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = this.dialog;
        // -1 is DialogInterface.BUTTON_POSITIVE. AlertDialog creates its buttons only once it is
        // shown, which is why this lookup runs in onShow.
        Button button = alertDialog.getButton(-1);
        button.setOnClickListener(new VersionCodeClickListener(alertDialog, this.editText, this.fragment));
    }
}
