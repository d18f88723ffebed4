/*
 * Dispatches a click by its int type on an untyped target: type 0 reads the TitleBarController's
 * listener and calls onCloseClick when one is set, and any other type casts the target to
 * AlertDialog and dismisses it.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public DialogActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                TitleBarController.TitleBarListener listener = ((TitleBarController) target).listener;
                if (listener != null) {
                    listener.onCloseClick();
                }
                return;
            default:
                ((AlertDialog) target).dismiss();
        }
    }
}
