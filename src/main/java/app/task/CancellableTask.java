package app.task;

/**
 * Why the upgrade screen's prices failed to load.
 */
public enum CancellableTask {
    BILLING_SERVICE_UNAVAILABLE,
    OTHER
}
