package v4;

/** Time unit conversions of the media code. */
public final class Constants2 {
    private Constants2() {
    }

    /** Milliseconds to microseconds (C.TIME_UNSET stays unset). */
    public static long msToUs(long timeMs) {
        return androidx.media3.common.util.Util.msToUs(timeMs);
    }
}
