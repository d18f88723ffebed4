/*
 * Returns ACES's enum position, starts a focus-request builder with gain value 1, and formats a
 * date-time.
 */
package app.compat;

import android.graphics.ColorSpace;
import android.media.AudioFocusRequest;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public final class ColorSpaceAcesAudioFocusDateUtils {
    public static int getOrdinal() {
        return ColorSpace.Named.ACES.ordinal();
    }

    public static AudioFocusRequest.Builder newAudioFocusGainBuilder() {
        return new AudioFocusRequest.Builder(1);
    }

    public static String formatIsoLocalDate(LocalDateTime time) {
        // ISO_LOCAL_DATE keeps only the year-month-day part and drops the time of day.
        return time.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }
}
