/*
 * Switches the cast video screen between replaying and stopping. It first clears the
 * autoPlayFailed flag, then either stops the cast, replays and shows the pause button, or only
 * stops and shows the play button.
 */
package app.ui.listeners;

import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity;

import contract.CastPresenter;
import obtarex.PresenterHolder;

public final class CastVideoVisibilityRunnable implements Runnable {
    public final CastWebVideoActivity activity;
    public final boolean visible;

    public CastVideoVisibilityRunnable(CastWebVideoActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public final void run() {
        CastWebVideoActivity p = activity;
        PresenterHolder<CastPresenter> castWebVideoPresenterPresenterHolder = p.presenterHolder;
        p.autoPlayFailed = false;
        // The presenter is fetched through the holder each time, creating it if needed; 8 is GONE
        // and 0 is VISIBLE.
        if (this.visible) {
            castWebVideoPresenterPresenterHolder
                    .getOrCreatePresenter()
                    .stopCast();
            castWebVideoPresenterPresenterHolder
                    .getOrCreatePresenter()
                    .replay();
            p.playButton.setVisibility(8);
            p.pauseButton.setVisibility(0);
        } else {
            castWebVideoPresenterPresenterHolder
                    .getOrCreatePresenter()
                    .stopCast();
            p.playButton.setVisibility(0);
            p.pauseButton.setVisibility(8);
        }
    }
}
