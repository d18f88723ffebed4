/*
 * Marks each bottom bar it receives as muted by dragging; any other argument type fails the cast.
 */
package app.player;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import java.util.function.Consumer;

public final class MutedDraggingConsumer implements Consumer {
    @Override
    public final void accept(Object t) {
        ((VideoBottomBarView) t).setIsMutedByDragging(true);
    }
}
