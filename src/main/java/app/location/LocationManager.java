package app.location;

/**
 * The ad SDK core's location source that NextGen holds; nothing in the code sets or calls it.
 */
public final class LocationManager {
    private LocationManager() {
    }
}
