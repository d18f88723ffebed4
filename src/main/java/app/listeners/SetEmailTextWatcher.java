/*
 * Watches the email field on SetEmailActivity. After each edit it refreshes the button state, and
 * if the text had been filled from a Google account it clears that flag and refreshes the view
 * once.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.drasavik.main.ui.activity.SetEmailActivity;

public final class SetEmailTextWatcher implements TextWatcher {
    public final SetEmailActivity activity;

    public SetEmailTextWatcher(SetEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        SetEmailActivity.LOG.debug("onTextChanged");
    }

    @Override
    public final void afterTextChanged(Editable s) {
        SetEmailActivity.LOG.debug("afterTextChanged");

        SetEmailActivity a = this.activity;
        a.updateButtonsState();
        // The flag is reset here, so only the first edit after auto-fill triggers updateViewState.
        if (a.emailFromGoogle) {
            a.emailFromGoogle = false;
            a.updateViewState();
        }
    }
}
