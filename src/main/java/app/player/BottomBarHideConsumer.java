/*
 * Consumer that hides each VideoBottomBarView it is given; any other argument type throws
 * ClassCastException.
 */
package app.player;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import java.util.function.Consumer;

public final class BottomBarHideConsumer implements Consumer {

    @Override
    public void accept(Object bottomBar) {
        ((VideoBottomBarView) bottomBar).hide();
    }
}
