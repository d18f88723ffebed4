/*
 * Sets the container MIME type on a TrackChangeEvent builder, passing the string straight through.
 */
package analytics;

import android.media.metrics.TrackChangeEvent;

public final class ContainerMimeTypeSetter {

    public static void applyContainerMimeType(TrackChangeEvent.Builder builder, final String containerMimeType) {
        builder.setContainerMimeType(containerMimeType);
    }
}
