/*
 * Ties a DialogEditText's text changes to its clear icon and listener: the icon shows only while
 * the text is non-empty, and each finished edit calls the listener's onClose.
 */
package com.drasavik.main.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class DialogEditTextWatcher implements TextWatcher {
    public final DialogEditText editText;

    public DialogEditTextWatcher(DialogEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The listener is read again on each edit, so setting or clearing it later takes effect at
        // once.
        DialogEditText.DialogEditTextListener listener = this.editText.listener;
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.editText.closeIcon.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
