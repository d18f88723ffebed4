package app.tracking.config;

/** Which events a handler passes on: any with a name (analytics allows names up to 40 chars). */
public final class DefaultTrackConfig {
    public static final int MAX_NAME_LENGTH = 40;

    public boolean accepts(String eventName) {
        return eventName != null && !eventName.isEmpty() && eventName.length() <= MAX_NAME_LENGTH;
    }
}
