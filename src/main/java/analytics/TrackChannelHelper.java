/*
 * Two static wrappers: one sets the channel count on a TrackChangeEvent builder, the other reads
 * the bottom-right rounded corner from window insets.
 */
package analytics;

import android.media.metrics.TrackChangeEvent;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class TrackChannelHelper {

    public static void applyChannelCount(TrackChangeEvent.Builder builder,
                                         int value) {
        builder.setChannelCount(value);
    }

    public static RoundedCorner getBottomRightCorner(WindowInsets insets) {
        // Returns null when the display reports no rounded corner at that position.
        return insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT);
    }
}
