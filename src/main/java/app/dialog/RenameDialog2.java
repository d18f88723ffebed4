/*
 * Bottom-anchored rename dialog created through newInstance, which stores the file name and a
 * Serializable callback in the fragment arguments. onStart sizes the window and stops the keyboard
 * from resizing it. onViewCreated pre-fills the text field and attaches RenameClickListener to the
 * positive button and LicenseClickListener, holding the callback, to the negative one. It then
 * posts a focus task that runs 100 ms later.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.welvelix.common.ui.dialog.BaseDialogFragment;

import app.ui.tasks.FocusEditTextTask;
import app.ui.listeners.LicenseClickListener;

import java.io.Serializable;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * A dialog fragment for renaming files.
 * <p>
 * Provides an input field and a positive button. The callback interface allows the caller
 * to handle the rename action and perform the file operation.
 */
public class RenameDialog2 extends BaseDialogFragment {

    /**
     * The callback must be Serializable because it travels in the arguments bundle.
     * Implementations with non-serializable state can make saving the fragment's state fail.
     */
    public interface RenameCallback extends Serializable {
        void onRenamed(String name);

        void onRenameCancelled();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_rename, container, false);
    }

    /**
     * These keys must match the lookups in onViewCreated.
     */
    public static RenameDialog2 newInstance(String name, RenameCallback cb) {
        Bundle args = new Bundle();
        RenameDialog2 fragment = new RenameDialog2();
        args.putString("args_file_name", name);
        args.putSerializable("dialog_click_callback", cb);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        Dialog current = getDialog();
        if (current == null || current.getWindow() == null) {
            return;
        }

        // Full width, anchored to the bottom of the screen
        WindowManager.LayoutParams attrs = current.getWindow().getAttributes();
        attrs.width = -1;
        attrs.gravity = Gravity.BOTTOM;
        current.getWindow().setAttributes(attrs);
        // With ADJUST_NOTHING, the window neither resizes nor pans when the soft keyboard appears.
        current.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        super.onStart();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) {
            // Without arguments, neither button gets a listener and the field is not focused.
            return;
        }
        // This is null when newInstance received a null callback; RenameClickListener then ignores
        // valid input.
        RenameCallback callback = (RenameCallback) arguments.get("dialog_click_callback");
        String originalName = arguments.getString("args_file_name");

        Button positive = view.findViewById(R.id.btn_positive);
        Button negative = view.findViewById(R.id.btn_negative);
        EditText fileNameEdit = view.findViewById(R.id.edt_rename);
        // A missing or empty name leaves the layout's default text in the field.
        if (!TextUtils.isEmpty(originalName)) {
            fileNameEdit.setText(originalName);
        }
        positive.setOnClickListener(new RenameClickListener(this, fileNameEdit, callback, originalName));
        negative.setOnClickListener(new LicenseClickListener(callback, 2));
        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // here, and the focus task runs 100 ms later.
        new Handler().postDelayed(new FocusEditTextTask(1, this, fileNameEdit), 100L);
    }
}
