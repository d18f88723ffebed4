package app.listeners;

import android.content.DialogInterface;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.drasavik.main.ui.activity.SettingActivity;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final SettingActivity.InputDialogFragment owner;
    public final androidx.appcompat.app.b_2 dialog;
    public final MaterialEditText input;

    public DialogShowListener(
            androidx.appcompat.app.b_2 dialog,
            MaterialEditText input,
            SettingActivity.InputDialogFragment owner) {
        this.owner = owner;
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public final void onShow(DialogInterface dialog1) {
        androidx.appcompat.app.b_2 holder = this.dialog;
        holder.e(-1).setOnClickListener(new DeveloperDoorClickListener(holder, this.input, this.owner));
    }
}
