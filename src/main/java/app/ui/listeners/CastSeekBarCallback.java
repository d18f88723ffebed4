package app.ui.listeners;

import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity;
import com.welvelix.thvideoplayer.ui.presenter.CastWebVideoPresenter;
import com.welvelix.thvideoplayer.ui.view.CastSeekBar;

/**
 * The cast screen's bar, let go, moves the page's video to the same part of its length (the bar
 * runs 0 to 100; the activity's currentPositionMs holds the length).
 */
public final class CastSeekBarCallback implements CastSeekBar.CastSeekBarListener {
    public final CastWebVideoActivity activity;

    public CastSeekBarCallback(CastWebVideoActivity a) {
        this.activity = a;
    }

    @Override
    public void onStopTrackingTouch(CastSeekBar seekBar) {
        ((CastWebVideoPresenter) activity.presenterHolder.getOrCreatePresenter())
                .seekTo((int) (activity.currentPositionMs * seekBar.getProgress() / seekBar.getMax() / 1000));
    }
}
