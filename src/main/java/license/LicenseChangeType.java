package license;

/**
 * How a licence check changed the licence. The downgrade kinds come first: their position picks
 * the reason the main screen shows.
 */
public enum LicenseChangeType {
    DOWNGRADE_OTHER_REASON, DOWNGRADE_LIFE_TIME_TO_FREE, DOWNGRADE_SUBS_PAUSED, DOWNGRADE_SUBS_EXPIRED, UPGRADE, NO_CHANGE
}
