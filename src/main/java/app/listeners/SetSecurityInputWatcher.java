/*
 * Text watcher for SetSecurityActivity. It logs each change and, after every edit, calls
 * updateFinishState so the finish state follows the current input.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.drasavik.main.ui.activity.SetSecurityActivity;

public final class SetSecurityInputWatcher implements TextWatcher {
    public final SetSecurityActivity activity;

    public SetSecurityInputWatcher(SetSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        SetSecurityActivity.LOG.debug("onTextChanged");
    }

    @Override
    public final void afterTextChanged(Editable s) {
        SetSecurityActivity.LOG.debug("afterTextChanged");
        // afterTextChanged runs once per edit, when the Editable already holds the new text.
        activity.updateFinishState();
    }
}
