/*
 * Focus listener that asks the input method to show the soft keyboard for a view as it gains
 * focus; losing focus does nothing.
 */
package app.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class FocusShowKeyboardListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService("input_method");
            if (imm != null) {
                imm.showSoftInput(v, 1);
            }
        }
    }
}
