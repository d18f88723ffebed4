/*
 * Pushes the presenter's bookmarks onto each bottom bar it receives; any other argument type fails
 * the cast.
 */
package app.player;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import java.util.function.Consumer;

public final class BookmarksConsumer implements Consumer {
    public final FullScreenVideoController presenter;

    public BookmarksConsumer(FullScreenVideoController presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        ((VideoBottomBarView) obj).setBookmarks(this.presenter.bookmarks);
    }
}
