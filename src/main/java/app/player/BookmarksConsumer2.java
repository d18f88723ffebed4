/*
 * Applied to each bottom bar, it sets that bar's bookmarks to the controller's current list, read
 * at the moment of each call; the argument must be a VideoBottomBarView or the cast throws.
 */
package app.player;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import java.util.function.Consumer;

public final class BookmarksConsumer2 implements Consumer {
    public final FullScreenVideoController host;

    public BookmarksConsumer2(FullScreenVideoController PlayerUiController) {
        this.host = PlayerUiController;
    }

    @Override
    public final void accept(Object obj) {
        VideoBottomBarView VideoBottomBarView = (VideoBottomBarView) obj;
        FullScreenVideoController PlayerUiController = this.host;
        VideoBottomBarView.setBookmarks(PlayerUiController.bookmarks);
    }
}
