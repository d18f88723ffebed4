package app.player;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import java.util.function.Consumer;

/**
 * While the video loads the bars offer pause, as playback is about to run.
 */
public final class LoadingStateConsumer implements Consumer {

    @Override
    public void accept(Object obj) {
        ((VideoBottomBarView) obj).setPlaying(true);
    }
}
