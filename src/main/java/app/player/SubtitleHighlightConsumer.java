/*
 * A Consumer run over bottom bars that sets each bar's subtitle-button highlight to one flag fixed
 * at construction.
 */
package app.player;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import java.util.function.Consumer;

/**
 * Sets the subtitle button highlight on each bottom bar.
 */
public final class SubtitleHighlightConsumer implements Consumer {
    /**
     * The flag is fixed per instance, so every bar one consumer visits gets the same highlight.
     */
    public final boolean highlighted;

    public SubtitleHighlightConsumer(boolean highlighted) {
        this.highlighted = highlighted;
    }

    @Override
    public void accept(Object obj) {
        ((VideoBottomBarView) obj).setSubtitleButtonHighlighted(highlighted);
    }
}
