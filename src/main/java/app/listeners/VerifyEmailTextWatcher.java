/*
 * Watches an input on VerifyEmailActivity. It logs each edit and calls refreshCodeDisplay after
 * each change.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.drasavik.main.ui.activity.VerifyEmailActivity;

public final class VerifyEmailTextWatcher implements TextWatcher {
    public final VerifyEmailActivity activity;

    public VerifyEmailTextWatcher(VerifyEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        VerifyEmailActivity.LOG.debug("onTextChanged");
    }

    @Override
    public final void afterTextChanged(Editable s) {
        VerifyEmailActivity.LOG.debug("afterTextChanged");

        // Called when the Editable already holds the new text, so the refresh sees the edited
        // value.
        this.activity.refreshCodeDisplay();
    }
}
