package app.config;

import pdownloader.social.media.saver.video.downloader.R;

/** The player bar's attributes, in the order it reads them: the top divider's color. */
public final class StyleableAttrs {
    public static final int[] VideoPlayerBarView = R.styleable.VideoPlayerBarView;

    private StyleableAttrs() {
    }
}
