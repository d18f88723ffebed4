package app.task;

/**
 * Why restoring purchases failed: the billing service is unavailable (BILLING_SERVICE_AVAILABLE,
 * its given name), nothing was found to restore, or (on a screen that needs an account) no user
 * is signed in or the sign-in has become invalid.
 */
public enum ActionTarget {
    BILLING_SERVICE_AVAILABLE,
    OTHER,
    NO_USER_TOKEN,
    USER_TOKEN_INVALID
}
