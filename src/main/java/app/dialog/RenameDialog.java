/*
 * Builds a dialog for renaming an item. onCreateDialog attaches a RenameShowListener and sets the
 * window's soft-input mode. onViewCreated fills the text field from the "args_key_name" argument
 * and binds the positive button to a RenameConfirmListener carrying "args_key_position". The
 * negative button gets an OkClickListener. The caller assigns callback, and the confirm path
 * delivers the new name through it.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.OkClickListener;
import app.ui.BaseFragmentPresenter;

import pdownloader.social.media.saver.video.downloader.R;

public final class RenameDialog extends BaseFragmentPresenter {
    public EditText nameEditText;
    /**
     * Assigned from outside. While it is null, the positive button neither reports nor dismisses.
     */
    public RenameCallback callback;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The soft-input mode is set on the window before the dialog is returned and shown.
        Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
        onCreateDialog.setOnShowListener(new RenameShowListener(this));
        onCreateDialog.getWindow().setSoftInputMode(16);
        return onCreateDialog;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_rename, container);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.nameEditText = view.findViewById(R.id.edt_rename);
        Button btnNegative = view.findViewById(R.id.btn_negative);
        Button btnPositive = view.findViewById(R.id.btn_positive);
        Bundle arguments = getArguments();
        // Without arguments neither button gets a listener.
        if (arguments == null) {
            return;
        }
        // A missing position reads as 0.
        int index = arguments.getInt("args_key_position");
        String name = arguments.getString("args_key_name");
        this.nameEditText.setText(name);
        btnPositive.setOnClickListener(new RenameConfirmListener(this, index));
        btnNegative.setOnClickListener(new OkClickListener(this, 4));
    }

    /**
     * Gets the position from the arguments and the trimmed, file-name-checked text.
     */
    public interface RenameCallback {
        void onRename(int position, String newName);
    }
}
