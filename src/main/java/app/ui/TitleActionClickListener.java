/*
 * Dispatches a click by its int type on an untyped target: type 0 calls onDeselectAllClick on a
 * TitleBarController's listener when set, type 1 dismisses an AlertDialog, and any other type
 * finishes the target, which must be a RuntimePermissionRequestActivity or the cast throws.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity;

public final class TitleActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public TitleActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                TitleBarController.TitleBarListener listener = ((TitleBarController) target).listener;
                if (listener != null) {
                    listener.onDeselectAllClick();
                }
                return;
            case 1:
                ((AlertDialog) target).dismiss();
                return;
            default:
                Activity activity = (RuntimePermissionRequestActivity) target;
                activity.finish();
        }
    }
}
