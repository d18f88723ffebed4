/*
 * A Consumer run over bottom bars that shows the host controller's repeat mode on each bar.
 */
package app.player;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import java.util.function.Consumer;

/**
 * Shows the controller's repeat mode on each bottom bar.
 */
public final class RepeatModeSyncConsumer implements Consumer {
    public final FullScreenVideoController host;

    public RepeatModeSyncConsumer(FullScreenVideoController host) {
        this.host = host;
    }

    /**
     * repeatMode is read at each call, so the bars get the value current when the consumer runs.
     */
    @Override
    public void accept(Object obj) {
        ((VideoBottomBarView) obj).setVideoPlayRepeatMode(host.repeatMode);
    }
}
