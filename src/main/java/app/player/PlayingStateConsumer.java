package app.player;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import java.util.function.Consumer;

/**
 * Shows each bottom bar as playing (the pause button).
 */
public final class PlayingStateConsumer implements Consumer {

    @Override
    public void accept(Object obj) {
        ((VideoBottomBarView) obj).setPlaying(true);
    }
}
