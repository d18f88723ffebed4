/*
 * Converts between millisecond durations and clock strings for cast playback. formatDuration
 * builds an hh:mm:ss string from padTwoDigits pieces, and parseDuration reads h:m:s or m:s text
 * back into milliseconds, returning zero on bad input.
 */
package app.cast;

import android.text.TextUtils;

import common.Logger2;

import strings.KeyBuilder;

public final class CastUtils {

    public static final Logger2 LOG = new Logger2("CastUtils");

    public static String padTwoDigits(long value) {
        // Values 0 to 9 go through KeyBuilder.concat with "0" and 10 to 60 with an empty string;
        // negatives and values above 60 come back as 00.
        if (value >= 0L && value < 10L) {
            return KeyBuilder.concat(value, "0");
        }
        if (value >= 10L && value <= 60L) {
            return KeyBuilder.concat(value, "");
        }
        return "00";
    }

    public static String formatDuration(long duration) {
        // Works in whole seconds, so 999 ms rounds down to zero and shows as 00:00:00.
        duration /= 1000L;
        String zero = "00";
        if (duration <= 0L) {
            return zero + ":" + zero + ":" + zero;
        }
        long minutes = duration / 60L;
        if (minutes < 60L) {
            // Under an hour the hours field is fixed at 00; for example 125000 ms is 125 s, which
            // is 2 minutes and 5 seconds.
            return zero + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(duration % 60L);
        }
        long hours = minutes / 60L;
        if (hours > 99L) {
            return "99:59:59";
        }
        minutes %= 60L;
        StringBuilder builder = new StringBuilder();
        builder.append(padTwoDigits(hours));
        builder.append(":");
        builder.append(padTwoDigits(minutes));
        builder.append(":");
        // Keeps only the seconds past the last full minute; for example 3725 s with 1 hour and 2
        // minutes leaves 5.
        duration -= 3600L * hours + minutes * 60L;
        builder.append(padTwoDigits(duration));
        return builder.toString();
    }

    public static long parseDuration(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0L;
        }

        String[] parts = text.split(":");
        int seconds = 0;
        try {
            // For example 01:02:03 gives 3723 s, returned as 3723000 ms; any count of parts other
            // than 2 or 3 leaves zero.
            if (parts.length == 3) {
                seconds = Integer.parseInt(parts[0]) * 3600;
                seconds += Integer.parseInt(parts[1]) * 60;
                seconds += Integer.parseInt(parts[2]);
            } else {
                if (parts.length == 2) {
                    seconds = Integer.parseInt(parts[0]) * 60;
                    seconds += Integer.parseInt(parts[1]);
                }
            }
        } catch (NumberFormatException exception) {
            LOG.d(null, exception);
            seconds = 0;
        }

        return seconds * 1000L;
    }
}
