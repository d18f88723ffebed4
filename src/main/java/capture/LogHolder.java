package capture;

import common.Logger2;

/** Logger of the video frame capture (R8 outlined). */
public final class LogHolder {
    public static final Logger2 LOG = new Logger2("VideoCapture");

    private LogHolder() {
    }
}
