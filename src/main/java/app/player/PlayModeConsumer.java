package app.player;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import java.util.function.Consumer;

/**
 * Puts each bottom bar in remote mode while the controller plays on a cast device.
 */
public final class PlayModeConsumer implements Consumer {
    public final FullScreenVideoController host;

    public PlayModeConsumer(FullScreenVideoController host) {
        this.host = host;
    }

    @Override
    public void accept(Object obj) {
        ((VideoBottomBarView) obj).setIsInRemoteMode(host.playerMode == model.SourceType.Remote);
    }
}
