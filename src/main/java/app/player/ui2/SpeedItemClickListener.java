/*
 * Click handler for one speed button that reports its index through the popup's callback and then
 * dismisses the popup. The callback must therefore be set before any tap.
 */
package app.player.ui2;

import android.view.View;

public final class SpeedItemClickListener implements View.OnClickListener {
    public final PlaySpeedPopupView popup;
    public final int index;

    public SpeedItemClickListener(final PlaySpeedPopupView popup, final int index) {
        this.popup = popup;
        this.index = index;
    }

    @Override
    public final void onClick(final View view) {
        this.popup.callback.onSpeedSelected(this.index);
        this.popup.dismiss();
    }
}
