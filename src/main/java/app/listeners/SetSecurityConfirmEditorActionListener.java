/*
 * Keyboard action handler on SetSecurityActivity. The Go action (id 2, EditorInfo.IME_ACTION_GO)
 * hides the soft keyboard using the email field's window token and consumes the action; any other
 * action returns false, so the default handling applies.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.drasavik.main.ui.activity.SetSecurityActivity;

import common.Logger2;

public final class SetSecurityConfirmEditorActionListener implements TextView.OnEditorActionListener {
    public final SetSecurityActivity activity;

    public SetSecurityConfirmEditorActionListener(SetSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Logger2 l = SetSecurityActivity.LOG;

        SetSecurityActivity a = this.activity;

        if (actionId == 2) {
            InputMethodManager imm = (InputMethodManager) a.getSystemService("input_method");

            // Any view in the same window gives a valid token; the email field is the one used
            // here.
            imm.hideSoftInputFromWindow(a.emailEdit.getWindowToken(), 0);
            return true;
        }
        a.getClass();
        return false;
    }

}
