/*
 * Click handler that forwards a tap to the clicked view: action 2 calls b() on it, and any other
 * action value calls a().
 */
package app.bidding;

import android.view.View;

public final class ViewActionListener implements View.OnClickListener {

    public final int action;

    public ViewActionListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action == 2) {
            ((com.belrivia.ng.sdk.views.g_2) v).b();
        } else {
            ((com.belrivia.ng.sdk.views.g_2) v).a();
        }
    }
}
