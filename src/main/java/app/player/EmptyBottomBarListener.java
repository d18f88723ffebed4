/*
 * Bottom-bar listener that adds no behavior beyond the interface's own default methods.
 */
package app.player;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

public final class EmptyBottomBarListener implements VideoBottomBarView.Listener {
}
