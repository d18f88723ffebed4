/*
 * Consumer applying a favorite flag fixed at construction to each VideoBottomBarView it receives;
 * any other argument throws ClassCastException.
 */
package app.player;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import java.util.function.Consumer;

public final class FavIconStateConsumer implements Consumer {
    public final boolean favorite;

    public FavIconStateConsumer(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public final void accept(Object obj) {
        boolean favorite = this.favorite;
        ((VideoBottomBarView) obj).setFavIconState(favorite);
    }
}
