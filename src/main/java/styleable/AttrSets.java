package styleable;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * Attribute sets of the app's custom views.
 */
public final class AttrSets {
    /**
     * AspectRatioShapeableImageView: index 0 the height ratio, index 1 the width ratio.
     */
    public static final int[] aspectRatioImageView = R.styleable.AspectRatioImageView;
}
