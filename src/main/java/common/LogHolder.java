package common;

/** Outlined helper (R8): a position as a percent of the duration. */
public final class LogHolder {
    private LogHolder() {
    }

    public static int percentOf(long position, long duration) {
        return duration <= 0 ? 0 : (int) (position * 100L / duration);
    }
}
