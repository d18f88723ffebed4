/*
 * Clears the passcode field on the lock screen when the view is long-pressed.
 */
package app.listeners;

import android.view.View;

import com.drasavik.main.ui.activity.PasscodeLockActivity;

public final class ClearTextLongClickListener implements View.OnLongClickListener {
    public final PasscodeLockActivity activity;

    public ClearTextLongClickListener(PasscodeLockActivity passcodeLockActivity) {
        this.activity = passcodeLockActivity;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        this.activity.passcodeEditText.setText(null);
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        return true;
    }
}
