/*
 * A Consumer run over bottom bars that copies the host controller's current play speed label onto
 * each bar.
 */
package app.player;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import java.util.function.Consumer;

/**
 * Shows the controller's play speed on each bottom bar.
 */
public final class PlaySpeedConsumer implements Consumer {
    public final FullScreenVideoController host;

    public PlaySpeedConsumer(FullScreenVideoController host) {
        this.host = host;
    }

    @Override
    public void accept(Object obj) {
        // With no speed set, each bar keeps the label it already showed.
        if (host.playbackSpeed != null) {
            ((VideoBottomBarView) obj).setSpeedLabel(host.playbackSpeed.label);
        }
    }
}
