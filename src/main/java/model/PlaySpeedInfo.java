package model;

/** Playback speeds offered by the speed popup, in the order the popup lists them. */
public enum PlaySpeedInfo {
    SPEED_0_5X(0.5f, "0.5X"),
    SPEED_0_75X(0.75f, "0.75X"),
    SPEED_1X(1.0f, "1X"),
    SPEED_1_25X(1.25f, "1.25X"),
    SPEED_1_5X(1.5f, "1.5X"),
    SPEED_2X(2.0f, "2X");

    public final float value;
    public final String label;

    PlaySpeedInfo(float value, String label) {
        this.value = value;
        this.label = label;
    }

    /** The speed whose value is given; 1X for a value that is not offered. */
    public static PlaySpeedInfo fromValue(float value) {
        for (PlaySpeedInfo info : values()) {
            if (Math.abs(info.value - value) < 0.001f) {
                return info;
            }
        }
        return SPEED_1X;
    }
}
