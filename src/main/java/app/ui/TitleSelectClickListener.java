/*
 * Forwards a tap on the select-all button to the TitleBarController's current listener as
 * onSelectAllClick, doing nothing when no listener is set.
 */
package app.ui;

import android.view.View;

public final class TitleSelectClickListener implements View.OnClickListener {
    public final TitleBarController titleBar;

    public TitleSelectClickListener(TitleBarController titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public final void onClick(View view) {
        TitleBarController.TitleBarListener listener = this.titleBar.listener;
        if (listener != null) {
            listener.onSelectAllClick();
        }
    }
}
