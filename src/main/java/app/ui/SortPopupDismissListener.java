package app.ui;

import android.widget.PopupWindow;

/**
 * On dismiss, resets the owning item's spinner arrows. The listener's holder target must be a
 * MediaSelectionItemView.
 */
public final class SortPopupDismissListener implements PopupWindow.OnDismissListener {
    public final SortPopupWindow popup;

    public SortPopupDismissListener(SortPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final void onDismiss() {
        SortListener listener = popup.listener;
        if (listener != null) {
            ((MediaSelectionItemView) listener.holder.value).spinner.resetArrows();
        }
    }
}
