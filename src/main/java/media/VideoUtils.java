package media;

import common.Logger2;

/** Video file helpers; the callers probe durations themselves and log here. */
public final class VideoUtils {
    public static final Logger2 logger = new Logger2("VideoUtils");

    private VideoUtils() {
    }
}
