package app.abloop;

import com.welvelix.thvideoplayer.ui.view.AbLoopView;

/** The A-B loop view's "set point A" action: the loop view whose point A it sets. */
public final class SetPointAAction {
    public final AbLoopView loopView;

    public SetPointAAction(AbLoopView loopView) {
        this.loopView = loopView;
    }
}
