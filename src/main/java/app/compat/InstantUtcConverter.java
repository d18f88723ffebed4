/*
 * Converts an instant to an offset date-time at UTC, keeping the same moment on the timeline.
 */
package app.compat;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;

public final class InstantUtcConverter {
    public static OffsetDateTime toOffsetDateTime(Instant instant) {
        return instant.atOffset(ZoneOffset.UTC);
    }
}
