package app.ui.listeners;

import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity;
import com.welvelix.thvideoplayer.ui.view.CastSeekBar;

/**
 * Only stores the activity. No listener methods are overridden here.
 */
public final class CastSeekBarCallback implements CastSeekBar.CastSeekBarListener {
    public final CastWebVideoActivity activity;

    public CastSeekBarCallback(CastWebVideoActivity a) {
        this.activity = a;
    }
}
