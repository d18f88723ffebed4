/*
 * Wraps an inflated edit field and a close icon in this LinearLayout. The constructor attaches
 * click, focus, text-change and editor-action listeners, each given this view, and then hides the
 * close icon. The public accessors forward straight to the inner field, and listener holds the
 * owner's DialogEditTextListener for close and confirm events.
 */
package com.drasavik.main.ui.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.applovin.impl.zc_2;

import app.ui.DialogEditorActionListener;
import app.ui.DialogFocusListener;

import pdownloader.social.media.saver.video.downloader.R;

public class DialogEditText extends LinearLayout {
    public static final int DEFAULT_MODE = 0;
    public final AppCompatEditText editText;
    public final AppCompatImageView closeIcon;
    public DialogEditTextListener listener;

    public DialogEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_dialog_edit_text, this, true);
        editText = findViewById(R.id.edit_text);
        closeIcon = findViewById(R.id.close_iv);

        closeIcon.setOnClickListener(new zc_2(this, 1));
        editText.setOnFocusChangeListener(new DialogFocusListener(this));
        editText.addTextChangedListener(new DialogEditTextWatcher(this));
        editText.setOnEditorActionListener(new DialogEditorActionListener(this));

        closeIcon.setVisibility(GONE);
    }

    public AppCompatEditText getEditText() {
        return editText;
    }

    public Editable getText() {
        // Returns the field's live Editable, so changes made through it show up in the field.
        return editText.getText();
    }

    public void setEditTextBackground(int resid) {
        // This is the only setter here that tolerates a missing field; the others assume the field
        // was found.
        if (editText != null) {
            editText.setBackgroundResource(resid);
        }
    }

    public void setHint(CharSequence text) {
        editText.setHint(text);
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public interface DialogEditTextListener {
        void onClose();

        void onConfirm();
    }
}
