/*
 * Consumer that sets one position, captured at construction, as the current position of each
 * VideoBottomBarView it receives.
 */
package app.player;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import java.util.function.Consumer;

public final class PositionSetter implements Consumer {

    public final long position;

    public PositionSetter(long position) {
        this.position = position;
    }

    @Override
    public void accept(Object value) {
        VideoBottomBarView bottomBar = (VideoBottomBarView) value;
        bottomBar.setCurrentPosition(position);
    }
}
