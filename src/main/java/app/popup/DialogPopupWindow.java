/*
 * A PopupWindow that carries the WebTabHolder it was opened for; the dismiss listener clears that
 * reference.
 */
package app.popup;

import android.content.Context;
import android.widget.PopupWindow;

import app.browser.WebTabHolder;

public final class DialogPopupWindow extends PopupWindow {
    public WebTabHolder item;

    public DialogPopupWindow(Context context) {
        super(context);
    }
}
