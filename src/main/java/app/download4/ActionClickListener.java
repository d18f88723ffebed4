/*
 * Routes a click to one of three targets chosen by the integer type fixed at construction. Type 0
 * runs the settings text item's action, type 1 finishes the debug activity, and any other value
 * dismisses the download tips dialog.
 */
package app.download4;

import android.view.View;

import com.drasavik.common.ui.AppConfigDebugActivity;

import app.dialog.AppDownloadTipsDialog;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    // The type selects how the shared target is handled
    @Override
    public final void onClick(View view) {
        int index = this.type;
        Object source = this.target;
        switch (index) {
            case 0:
                // The target must be of the class this type expects, or the cast throws
                // ClassCastException when the view is clicked.
                SettingItemBinder.ActionCallback callback = ((SettingItemBinder.TextItem) source).action;
                // A text item without an action makes the click do nothing.
                if (callback != null) {
                    callback.run();
                }
                break;
            case 1:
                AppConfigDebugActivity activity = (AppConfigDebugActivity) source;
                activity.finish();
                break;
            default:
                ((AppDownloadTipsDialog) source).dismiss();
                break;
        }
    }
}
