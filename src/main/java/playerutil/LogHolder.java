package playerutil;

import common.Logger2;

/** Outlined helpers (R8) of the player's seek bars. */
public final class LogHolder {
    public static final Logger2 LOG = new Logger2("VideoBottomBarView");

    private LogHolder() {
    }

    /** A position in ms as seek bar progress, one step per unit ms. */
    public static int toProgress(long positionMs, long unitMs) {
        return unitMs <= 0 ? 0 : (int) (positionMs / unitMs);
    }
}
