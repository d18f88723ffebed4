package layout;

import com.welvelix.thvideoplayer.ui.view.SubtitleTextView;

/** A bar around the subtitle was laid out: the subtitle moves clear of it. */
public final class BottomBarLayoutRunnable implements Runnable {
    public final SubtitleTextView subtitleView;
    public final int kind;

    public BottomBarLayoutRunnable(SubtitleTextView subtitleView, int kind) {
        this.subtitleView = subtitleView;
        this.kind = kind;
    }

    @Override
    public void run() {
        subtitleView.adjustForOverlays();
    }
}
