package player;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import java.util.function.Consumer;

/** Lays each bottom bar it receives out again (after a configuration change). */
public final class LayoutRefreshConsumer implements Consumer {
    @Override
    public void accept(Object obj) {
        ((VideoBottomBarView) obj).adjustLayout();
    }
}
