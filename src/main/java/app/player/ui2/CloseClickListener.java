/*
 * Turns a click on the player bar into that bar's onClose callback.
 */
package app.player.ui2;

import android.view.View;

import com.welvelix.thvideoplayer.ui.view.VideoPlayerBarView;

public final class CloseClickListener implements View.OnClickListener {
    public final VideoPlayerBarView playerBarView;

    public CloseClickListener(VideoPlayerBarView videoPlayerBarView) {
        this.playerBarView = videoPlayerBarView;
    }

    @Override
    public final void onClick(View view) {
        VideoPlayerBarView.PlayerBarListener playerBarListener = this.playerBarView.actionListener;
        // With no listener attached the click does nothing, and the bar does not close itself.
        if (playerBarListener != null) {
            playerBarListener.onClose();
        }
    }
}
