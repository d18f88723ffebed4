/*
 * Handles a tap on the third size row of a SizeFilterPopupWindow: it clears every row's highlight,
 * highlights that row, reports code 12 with the row's text to the callback when set, then
 * dismisses the popup.
 */
package app.ui;

import android.view.View;

public final class SizeConfirmClickListener implements View.OnClickListener {
    public final SizeFilterPopupWindow popup;

    public SizeConfirmClickListener(SizeFilterPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        SizeFilterPopupWindow popup = this.popup;
        popup.resetColors();
        String title = popup.sizeOver500Text.getText().toString();
        popup.highlightSize(popup.sizeOver500Text, popup.tickOver500);
        SizeFilterSelectListener callback = popup.callback;
        if (callback != null) {
            callback.onSizeSelected(12, title);
        }
        popup.dismiss();
    }
}
