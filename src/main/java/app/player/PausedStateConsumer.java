package app.player;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import java.util.function.Consumer;

/**
 * Shows each bottom bar as paused (the play button).
 */
public final class PausedStateConsumer implements Consumer {

    @Override
    public void accept(Object obj) {
        ((VideoBottomBarView) obj).setPlaying(false);
    }
}
