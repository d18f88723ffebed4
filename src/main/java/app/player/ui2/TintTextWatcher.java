/*
 * Text watcher that applies a fixed tint to the edit text's background on each text change, such
 * as the primary color in the bookmark rename dialog. The tint is set again on every keystroke,
 * and the before and after callbacks do nothing.
 */
package app.player.ui2;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class TintTextWatcher implements TextWatcher {
    public final EditText editText;
    public final ColorStateList tint;
    
    public TintTextWatcher(final EditText editText, final ColorStateList tint) {
        this.editText = editText;
        this.tint = tint;
    }
    
    @Override
    public final void afterTextChanged(final Editable editable) {
    }
    
    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    @Override
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        this.editText.setBackgroundTintList(this.tint);
    }
}
