package app.player.ui2;

import android.view.View;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import app.log.Logger;
import app.media.SubtitleItem;

/**
 * Hands the subtitle captured at construction to the bottom bar's selectSubtitle. The clicked view
 * itself is not used.
 */
public final class BottomBarActionClickListener implements View.OnClickListener {
    public final VideoBottomBarView bottomBar;
    public final SubtitleItem subtitle;

    public BottomBarActionClickListener(VideoBottomBarView videoBottomBarView, SubtitleItem subtitleItem) {
        this.bottomBar = videoBottomBarView;
        this.subtitle = subtitleItem;
    }

    @Override
    public final void onClick(View view) {
        Logger logger = VideoBottomBarView.LOG;
        this.bottomBar.selectSubtitle(this.subtitle);
    }
}
