package util;

/** Outlined helpers (R8) of the web cast screen. */
public final class LogHolder {
    private LogHolder() {
    }

    /** A position as a percentage (0 to 100) of the duration; 0 while the duration is unknown. */
    public static int computeProgress(long positionMs, long durationMs) {
        if (durationMs <= 0) {
            return 0;
        }
        return (int) Math.max(0, Math.min(100, positionMs * 100 / durationMs));
    }
}
