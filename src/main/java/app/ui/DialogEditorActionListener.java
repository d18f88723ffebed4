/*
 * Makes the keyboard's action key on a dialog text field call the field listener's confirm,
 * consuming the event whether or not a listener is set.
 */
package app.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.drasavik.main.ui.view.DialogEditText;

public final class DialogEditorActionListener implements TextView.OnEditorActionListener {
    public final DialogEditText editText;
    
    public DialogEditorActionListener(DialogEditText editText) {
        this.editText=editText;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Action id 2 is EditorInfo.IME_ACTION_GO; any other action returns false so the text view
        // handles it as usual.
        if (actionId == 2) {
            DialogEditText.DialogEditTextListener listener = editText.listener;
            if (listener != null) listener.onConfirm();
            return true;
        } else {
            return false;
        }
    }
}
