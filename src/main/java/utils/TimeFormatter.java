/*
 * Splits a second count into hours, minutes and seconds, and shows the hours only when there are
 * any.
 */
package utils;

import java.util.Locale;

/** Durations as the lists show them. */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    /** 75 gives "01:15", 3675 gives "1:01:15". */
    public static String formatDuration(long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        // Locale.US keeps ASCII digits whatever the device locale is.
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
