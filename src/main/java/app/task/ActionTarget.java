package app.task;

/**
 * Why restoring purchases failed: the billing service is unavailable (BILLING_SERVICE_AVAILABLE,
 * its given name), or nothing was found to restore.
 */
public enum ActionTarget {
    BILLING_SERVICE_AVAILABLE,
    OTHER
}
