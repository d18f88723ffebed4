package attrs;

import pdownloader.social.media.saver.video.downloader.R;

/** NavigationDotView's attributes, in the order it reads them: dot count, then dot gap in dp. */
public final class NavigationDotStyleable {
    public static final int[] dotAttrs = R.styleable.NavigationDotView;

    private NavigationDotStyleable() {
    }
}
