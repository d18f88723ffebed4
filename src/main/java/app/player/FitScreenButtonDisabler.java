package app.player;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import java.util.function.Consumer;

/** Audio only: there is no picture to fit to the screen, so the bars' fit button is off. */
public final class FitScreenButtonDisabler implements Consumer {
    @Override
    public void accept(Object obj) {
        ((VideoBottomBarView) obj).setFitScreenEnabled(false);
    }
}
