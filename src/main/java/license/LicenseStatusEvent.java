package license;

/**
 * Posted on the EventBus when the user's licence (free / paid) changes; screens that show ads or
 * paid features refresh on it.
 */
public final class LicenseStatusEvent {
}
