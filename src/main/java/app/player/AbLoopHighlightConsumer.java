/*
 * Sets the A-B loop button highlight on each bottom bar passed to accept, using a flag fixed at
 * construction.
 */
package app.player;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import java.util.function.Consumer;

public final class AbLoopHighlightConsumer implements Consumer{
    public AbLoopHighlightConsumer(boolean highlighted) {
        this.highlighted = highlighted;
    }
    public final boolean highlighted;

    @Override
    public void accept(Object obj) {
        ((VideoBottomBarView) obj).setAbLoopButtonHighlighted(this.highlighted);
    }
}
