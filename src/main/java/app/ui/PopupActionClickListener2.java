/*
 * Dispatches a click by its int type on an untyped target. Type 0 picks the first option of a
 * SortPopupWindow, type 1 forwards a ThinkItem's position and id to its click listener, type 2
 * asks a WebBrowserChromeClient to hide its custom view, and any other type posts a
 * TwoLineEditDialogFragment's two fields as a fragment result and closes it.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import app.browser.WebBrowserFragment2;
import app.dialog.TwoLineEditDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkItem;

public final class PopupActionClickListener2 implements View.OnClickListener {
    public final int type;
    public final Object target;

    public PopupActionClickListener2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                SortPopupWindow popup = (SortPopupWindow) target;
                // Highlights row one and clears row two in one call, then reports index 0 with the
                // row's text; ToggleActionClickListener type 0 does the same for row two with
                // index 1.
                popup.highlightSort(popup.sortTextOne, popup.tickOne, popup.sortTextTwo, popup.tickTwo);
                String type0 = popup.sortTextOne.getText().toString();
                SortListener listener = popup.listener;
                if (listener != null) {
                    listener.onSortSelected(0, type0);
                }
                popup.dismiss();
                return;
            case 1:
                ThinkItem adapter = (ThinkItem) target;
                ThinkItem.ClickListener listener1 = adapter.itemClickListener;
                if (listener1 != null) {
                    listener1.onItemClick(adapter.getPosition(), adapter.getId());
                }
                return;
            case 2:
                ((WebBrowserFragment2.WebBrowserChromeClient) target).onHideCustomView();
                return;
            default:
                TwoLineEditDialogFragment dialog = (TwoLineEditDialogFragment) target;
                Bundle result = new Bundle();
                String title = dialog.firstEdit.getText().toString();
                String url = dialog.secondEdit.getText().toString();

                result.putString("title", title);
                result.putString("url", url);
                // The result is sent under the key from getSupplementaryText, so the receiver must
                // listen on that key and read 'title' and 'url'.
                dialog.getParentFragmentManager().setFragmentResult(dialog.getSupplementaryText(), result);
                dialog.dismissAllowingStateLoss();
        }
    }
}
