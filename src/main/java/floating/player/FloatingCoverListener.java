/*
 * A callback for the floating cover view that only keeps a reference to its FloatingPlayerView
 * host and declares no methods of its own.
 */
package floating.player;

import com.welvelix.thvideoplayer.ui.view.FloatingCoverView;

public final class FloatingCoverListener implements FloatingCoverView.Callback {
    public final FloatingPlayerView host;

    public FloatingCoverListener(final FloatingPlayerView host) {
        this.host = host;
    }
}
