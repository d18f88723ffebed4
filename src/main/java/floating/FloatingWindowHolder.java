package floating;

import app.player.ui2.FloatingVideoView;

/**
 * The floating video window now on screen, if any (one at a time). The window sets itself here
 * when it shows and clears it when it is dismissed; the full-screen player dismisses it when it
 * takes the playback back.
 */
public final class FloatingWindowHolder {
    public static volatile FloatingVideoView floatingView;

    private FloatingWindowHolder() {
    }
}
