/*
 * Consumer that sets the item list captured at construction on each VideoBottomBarView passed to
 * it; the same list reference is used on every call.
 */
package app.player;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class BottomBarItemsConsumer implements Consumer {

    public final ArrayList items;

    public BottomBarItemsConsumer(ArrayList items) {
        this.items = items;
    }

    @Override
    public void accept(Object bottomBar) {
        ((VideoBottomBarView) bottomBar).setItems(items);
    }
}
