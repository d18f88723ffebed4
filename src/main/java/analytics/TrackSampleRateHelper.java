/*
 * Sets the audio sample rate on a TrackChangeEvent builder; the builder itself is not returned.
 */
package analytics;

import android.media.metrics.TrackChangeEvent;

public final class TrackSampleRateHelper {

    public static void applySampleRate(TrackChangeEvent.Builder builder,
                                       int value) {
        builder.setAudioSampleRate(value);
    }
}
