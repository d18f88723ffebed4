/*
 * Forwards a click to VideoBottomBarView.selectSubtitle with the PlayerAction bound when the
 * listener was built; the view passed to onClick plays no part.
 */
package app.player.ui2;

import android.view.View;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import common.Logger2;
import model.PlayerAction;

public final class BottomBarClickListener implements View.OnClickListener {
    public final VideoBottomBarView bottomBar;
    public final PlayerAction item;

    public BottomBarClickListener(VideoBottomBarView videoBottomBarView, PlayerAction subtitleItem) {
        this.bottomBar = videoBottomBarView;
        this.item = subtitleItem;
    }

    @Override
    public final void onClick(View view) {
        Logger2 logger = VideoBottomBarView.LOG;
        this.bottomBar.selectSubtitle(this.item);
    }
}
