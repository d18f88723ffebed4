/*
 * Holds a CastWebVideoActivity reference, set once at construction.
 */
package app.ui.listeners;

import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity;

public final class CastWebVideoHolder {
    public final CastWebVideoActivity activity;

    public CastWebVideoHolder(CastWebVideoActivity a) {
        this.activity = a;
    }
}
