package app.video;

/** Position (ms) to seek-bar progress for bars that count whole seconds, within the duration. */
public final class VideoScrapUtils {
    private VideoScrapUtils() {
    }

    public static int toProgress(long positionMs, long durationMs) {
        long clamped = Math.max(0L, durationMs > 0 ? Math.min(positionMs, durationMs) : positionMs);
        return (int) (clamped / 1000L);
    }
}
