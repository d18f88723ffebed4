/*
 * Shows a dialog with one text field for naming a new album and opens the keyboard on it as soon
 * as the view is ready. The lock flag comes from "args_is_locked" in the arguments. Submitting
 * works both from the create button's click listener and from the keyboard's Done/Enter action
 * through CreateAlbumSubmitListener. A text watcher recolours the button as the name becomes blank
 * or non-blank.
 */
package app.dialog;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.BaseFragmentPresenter;
import app.ui.handlers.ActionClickListener;

import pdownloader.social.media.saver.video.downloader.R;

public class CreateAlbumDialog extends BaseFragmentPresenter {
    public EditText albumNameInput;
    public TextView createButton;
    public boolean isLocked;

    /**
     * Trims the text before the emptiness check, so whitespace-only input shows the disabled
     * colour; only the colour changes.
     */
    public final TextWatcher nameWatcher = new TextWatcher() {
        @Override // android.text.TextWatcher
        public final void afterTextChanged(Editable editable) {
            if (TextUtils.isEmpty(String.valueOf(editable).trim())) {
                CreateAlbumDialog createAlbumDialog = CreateAlbumDialog.this;
                createAlbumDialog.createButton.setTextColor(createAlbumDialog.requireContext().getColor(R.color.primary_color_button_disabled));
            } else {
                CreateAlbumDialog createAlbumDialog2 = CreateAlbumDialog.this;
                createAlbumDialog2.createButton.setTextColor(createAlbumDialog2.requireContext().getColor(R.color.primary_color));
            }
        }

        @Override // android.text.TextWatcher
        public final void beforeTextChanged(CharSequence charSequence, int start, int i, int i2) {
        }

        @Override // android.text.TextWatcher
        public final void onTextChanged(CharSequence charSequence, int start, int i, int i2) {
        }
    };

    public interface CreateAlbumListener {
        void onAlbumCreated();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog  = super.onCreateDialog(bundle);
        // 16 is adjust-resize, letting the window shrink above the keyboard so the field and
        // button stay visible.
        dialog .getWindow().setSoftInputMode(16);
        return dialog ;
    }

    @Override
    public final View onCreateView(LayoutInflater inflated, ViewGroup viewGroup, Bundle bundle) {
        return inflated.inflate(R.layout.fragment_dialog_create_album, viewGroup);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        BaseBundle arguments = getArguments();
        // Without arguments, no view is bound and no listener is attached.
        if (arguments == null) {
            return;
        }
        this.isLocked = arguments.getBoolean("args_is_locked");
        this.albumNameInput = (EditText) view.findViewById(R.id.et_album_name);
        TextView textView = (TextView) view.findViewById(R.id.tv_create);
        this.createButton = textView;
        // The listener receives this dialog and selector 1, which chooses its action.
        textView.setOnClickListener(new ActionClickListener(this, 1));
        this.albumNameInput.addTextChangedListener(this.nameWatcher);
        this.albumNameInput.setOnEditorActionListener(new CreateAlbumSubmitListener(this));
        // Focus must come before showSoftInput, since the keyboard attaches to the focused view.
        this.albumNameInput.requestFocus();
        ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(this.albumNameInput, 1);
    }
}
