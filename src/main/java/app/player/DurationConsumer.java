package app.player;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import java.util.function.Consumer;

/**
 * Sets the duration captured at construction on each bottom bar.
 */
public final class DurationConsumer implements Consumer {
    public final long duration;

    public DurationConsumer(long duration) {
        this.duration = duration;
    }

    @Override
    public void accept(Object obj) {
        ((VideoBottomBarView) obj).setDuration(duration);
    }
}
