/*
 * Two static wrappers: one sets the height on a TrackChangeEvent builder, the other reads the
 * bottom-left rounded corner from window insets, which is null when absent.
 */
package analytics;

import android.media.metrics.TrackChangeEvent;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class WindowInsetsHelper {

    public static void applyHeight(TrackChangeEvent.Builder builder, int value) {
        builder.setHeight(value);
    }

    public static RoundedCorner getBottomLeftCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT);
    }
}
