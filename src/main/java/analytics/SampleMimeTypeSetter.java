/*
 * Sets the sample MIME type on a TrackChangeEvent builder, passing the string straight through.
 */
package analytics;

import android.media.metrics.TrackChangeEvent;

public final class SampleMimeTypeSetter {

    public static void applySampleMimeType(TrackChangeEvent.Builder builder, final String sampleMimeType) {
        builder.setSampleMimeType(sampleMimeType);
    }
}
