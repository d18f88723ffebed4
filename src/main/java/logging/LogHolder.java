package logging;

import common.Logger2;

/** Logger of the subtitle sheets (R8 outlined). */
public final class LogHolder {
    public static final Logger2 logger = new Logger2("SubtitleSheetView");

    private LogHolder() {
    }
}
