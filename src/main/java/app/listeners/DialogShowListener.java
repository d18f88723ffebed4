/*
 * Once the input dialog is shown, installs the password check on its positive button. This
 * replaces the button's default handler, so a wrong entry does not close the dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.drasavik.main.ui.activity.SettingActivity;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final SettingActivity.InputDialogFragment owner;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final MaterialEditText input;

    public DialogShowListener(
            androidx.appcompat.app.AlertDialog dialog,
            MaterialEditText input,
            SettingActivity.InputDialogFragment owner) {
        this.owner = owner;
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public final void onShow(DialogInterface dialog1) {
        androidx.appcompat.app.AlertDialog holder = this.dialog;
        // -1 is DialogInterface.BUTTON_POSITIVE. An AlertDialog creates its buttons only when
        // shown, so the listener is attached here in onShow.
        holder.getButton(-1).setOnClickListener(new DeveloperDoorClickListener(holder, this.input, this.owner));
    }
}
