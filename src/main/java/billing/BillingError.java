package billing;

/**
 * Why the store could not list the products. The first two mean the billing service itself is
 * unavailable.
 */
public enum BillingError {
    SERVICE_UNAVAILABLE,
    BILLING_UNAVAILABLE,
    ITEM_UNAVAILABLE,
    ERROR,
    /** Any other failure. */
    MISC
}
