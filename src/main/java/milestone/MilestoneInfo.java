package milestone;

/**
 * A playback session milestone that the session logs when it pauses.
 */
public final class MilestoneInfo {
    public final String name;
    public final long positionMs;

    public MilestoneInfo(String name, long positionMs) {
        this.name = name;
        this.positionMs = positionMs;
    }

    @Override
    public String toString() {
        return "MilestoneInfo{name='" + name + "', positionMs=" + positionMs + "}";
    }
}
