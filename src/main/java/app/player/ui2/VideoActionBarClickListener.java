/*
 * Opens the bookmark sheet of the full-screen controller behind the action bar, then restarts that
 * controller's pending hide of the controls. With no target attached, the click is ignored.
 */
package app.player.ui2;

import android.view.View;

import app.player.FullScreenVideoController;
import app.player.PlayerControlCallback;
import com.welvelix.thvideoplayer.ui.view.VideoActionBarView;
import model.ActionBarTarget;

public final class VideoActionBarClickListener implements View.OnClickListener {
    public final VideoActionBarView actionBar;

    public VideoActionBarClickListener(VideoActionBarView actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public final void onClick(View view) {
        ActionBarTarget actionBarTarget = this.actionBar.actionBarTarget;
        if (actionBarTarget != null) {
            FullScreenVideoController controller = ((PlayerControlCallback) actionBarTarget).host;
            FullScreenVideoController.showBookmarkSheet(controller);
            controller.startPendingToHideControls();
        }
    }
}
