package app.player.ui2;

import android.view.View;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import app.log.Logger;
import app.media.SubtitleItem;

/**
 * Selects the subtitle item captured at construction on the bottom bar. The clicked view is
 * ignored.
 */
public final class BottomBarClickListener implements View.OnClickListener {
    public final VideoBottomBarView bottomBar;
    public final SubtitleItem item;

    public BottomBarClickListener(VideoBottomBarView videoBottomBarView, SubtitleItem subtitleItem) {
        this.bottomBar = videoBottomBarView;
        this.item = subtitleItem;
    }

    @Override
    public final void onClick(View view) {
        Logger logger = VideoBottomBarView.LOG;
        this.bottomBar.selectSubtitle(this.item);
    }
}
