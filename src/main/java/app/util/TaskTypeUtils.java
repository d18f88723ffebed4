package app.util;

/** Task types: 0 is a download from the web; other types (files already at hand) are not paced. */
public final class TaskTypeUtils {
    private TaskTypeUtils() {
    }

    public static boolean isSpeedLimitExempt(int taskType) {
        return taskType != 0;
    }
}
