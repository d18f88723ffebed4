/*
 * When a dialog text field gains focus while already holding text, posts a task onto its inner
 * edit text so it runs after the current focus handling.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import com.applovin.impl.tf_2;
import com.drasavik.main.ui.view.DialogEditText;

public final class DialogFocusListener implements View.OnFocusChangeListener {
    public final DialogEditText editText;
    
    public DialogFocusListener(DialogEditText editText) {
        this.editText=editText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            DialogEditText editText_=editText;
            // Losing focus, or focusing an empty field, does nothing.
            if (!TextUtils.isEmpty(editText_.editText.getText())) editText_.editText.post(new tf_2(editText_, 1));
        }
    }
}
