package player;

import android.view.View;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import java.util.function.Consumer;

/**
 * Runs on each bottom bar once the video view's zoom and offset were reset: the bar shows its
 * state again for the video as it is now.
 */
public final class ResetTransformConsumer implements Consumer {
    public final View videoView;

    public ResetTransformConsumer(View videoView) {
        this.videoView = videoView;
    }

    @Override
    public void accept(Object obj) {
        ((VideoBottomBarView) obj).refresh();
    }
}
