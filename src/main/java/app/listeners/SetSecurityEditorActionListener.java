/*
 * Keyboard action handler on SetSecurityActivity whose token comes from the answer field. Action
 * id 2 (IME_ACTION_GO) hides the keyboard and reports the event as handled; other ids return
 * false, so the system applies its default behaviour.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.drasavik.main.ui.activity.SetSecurityActivity;

import common.Logger2;

public final class SetSecurityEditorActionListener implements TextView.OnEditorActionListener {
    public final SetSecurityActivity activity;

    public SetSecurityEditorActionListener(SetSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {

        Logger2 l = SetSecurityActivity.LOG;
        SetSecurityActivity a = this.activity;

        if (actionId == 2) {
            Object service = a.getSystemService("input_method");

            InputMethodManager inputMethodManager = (InputMethodManager) service;

            inputMethodManager.hideSoftInputFromWindow(a.answerEdit.getWindowToken(), 0);
            return true;
        } else {
            a.getClass();
            // Returning false lets the editor run its default action, such as moving focus for
            // Next.
            return false;
        }
    }
}
