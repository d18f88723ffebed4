/*
 * Click handler that passes the PlayerAction captured at construction to the bottom bar's
 * selectSubtitle, so each button carries its own action and the clicked view itself is ignored.
 */
package app.player.ui2;

import android.view.View;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import common.Logger2;
import model.PlayerAction;

public final class BottomBarActionClickListener implements View.OnClickListener {
    public final VideoBottomBarView bottomBar;
    public final PlayerAction subtitle;

    public BottomBarActionClickListener(VideoBottomBarView videoBottomBarView, PlayerAction subtitleItem) {
        this.bottomBar = videoBottomBarView;
        this.subtitle = subtitleItem;
    }

    @Override
    public final void onClick(View view) {
        Logger2 logger = VideoBottomBarView.LOG;
        this.bottomBar.selectSubtitle(this.subtitle);
    }
}
