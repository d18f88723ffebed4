/*
 * Consumer that clears the muted-by-dragging flag on each VideoBottomBarView it receives.
 */
package app.player;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import java.util.function.Consumer;

public final class MuteResetConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        ((VideoBottomBarView) obj).setIsMutedByDragging(false);
    }
}
