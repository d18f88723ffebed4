/*
 * On dismiss, drops the popup's WebTabHolder reference, so a click that arrives after dismissal
 * skips the tab action.
 */
package app.popup;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final DialogPopupWindow popup;

    public PopupDismissListener(DialogPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final void onDismiss() {
        this.popup.item = null;
    }
}
