/*
 * Builds a codec performance point from width, height and frame rate. It also sets
 * tappable-element insets on a window-insets builder, changing that builder in place.
 */
package app.compat;

import android.graphics.Insets;
import android.media.MediaCodecInfo;
import android.view.WindowInsets;

public final class MediaCodecPerformancePointInsets {
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }
}
