package app.player;

import com.welvelix.thvideoplayer.ui.view.SubtitleTextView;

/** Moves the subtitle clear of the bars once they are laid out (kind 0). */
public final class SubtitlePositionRunnable implements Runnable {
    public final FullScreenVideoController host;
    public final int kind;

    public SubtitlePositionRunnable(FullScreenVideoController host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        SubtitleTextView subtitle = host.subtitleView;
        if (subtitle != null) {
            subtitle.adjustForOverlays();
        }
    }
}
