/*
 * Keeps a reference to the full-screen video controller so it can be handed to the action bar as
 * its action callback.
 */
package app.player;

import com.welvelix.thvideoplayer.ui.view.VideoActionBarView;

public final class ActionBarListener implements VideoActionBarView.ActionCallback {
    public final FullScreenVideoController host;

    public ActionBarListener(FullScreenVideoController PlayerUiController) {
        this.host = PlayerUiController;
    }
}
