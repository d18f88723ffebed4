package layout;

import com.welvelix.thvideoplayer.ui.view.SubtitleTextView;

/** A bar around the subtitle was laid out: the subtitle moves clear of it. */
public final class ActionBarLayoutRunnable implements Runnable {
    public final SubtitleTextView subtitleView;
    public final int kind;

    public ActionBarLayoutRunnable(SubtitleTextView subtitleView, int kind) {
        this.subtitleView = subtitleView;
        this.kind = kind;
    }

    @Override
    public void run() {
        subtitleView.adjustForOverlays();
    }
}
