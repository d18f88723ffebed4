// Stand-in for MaterialEditText (com.rengwuxian.materialedittext 2.1.4): the served library is built on
// the old support library, not AndroidX, so it can't be used here. An EditText with the called members:
// the floating label is shown as the hint, the "met" text colour is the text colour.
package com.rengwuxian.materialedittext;

import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;

public class MaterialEditText extends AppCompatEditText {
    /** 0: no floating label; 1 and 2 show it (2 highlighted on focus). */
    private int floatingLabel;
    private CharSequence floatingLabelText;

    public MaterialEditText(Context context) {
        super(context);
    }

    public void setFloatingLabel(int mode) {
        floatingLabel = mode;
        showLabel();
    }

    public void setFloatingLabelText(CharSequence text) {
        floatingLabelText = text;
        showLabel();
    }

    private void showLabel() {
        if (floatingLabel != 0 && floatingLabelText != null) {
            setHint(floatingLabelText);
        }
    }

    public void setMetTextColor(int color) {
        setTextColor(color);
    }
}
