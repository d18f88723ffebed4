package helper;

/** Outlined helper (R8): a duration in ms as the seconds a clock shows. */
public final class LogHolder {
    private LogHolder() {
    }

    public static long convertDuration(long ms) {
        return ms / 1000L;
    }
}
