/*
 * On close of the size filter popup, resets the arrows of the spinner in the item view that owns
 * the popup's callback; with no callback nothing happens.
 */
package app.ui;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final SizeFilterPopupWindow popup;

    public PopupDismissListener(SizeFilterPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final void onDismiss() {
        SizeFilterSelectListener callback = popup.callback;
        if (callback != null) {
            ((MediaSelectionItemView)callback.spinnerListener.value).spinner.resetArrows();
        }
    }
}
