/*
 * Text watcher for SetSecurityActivity without logging. Only afterTextChanged acts, calling
 * updateFinishState after every edit to the watched field.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.drasavik.main.ui.activity.SetSecurityActivity;

import common.Logger2;

public final class SetSecurityQuietWatcher implements TextWatcher {
    public final SetSecurityActivity activity;

    public SetSecurityQuietWatcher(SetSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {

        Logger2 localLogger = SetSecurityActivity.LOG;

        // Same effect as SetSecurityInputWatcher's afterTextChanged, but without its debug lines.
        this.activity.updateFinishState();
    }
}
