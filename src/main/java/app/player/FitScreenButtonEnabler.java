package app.player;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import java.util.function.Consumer;

/** A video with a picture: the bars' fit-to-screen button works. */
public final class FitScreenButtonEnabler implements Consumer {
    @Override
    public void accept(Object obj) {
        ((VideoBottomBarView) obj).setFitScreenEnabled(true);
    }
}
