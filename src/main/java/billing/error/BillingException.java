package billing.error;

/**
 * A store or licence server request that failed, with the reason.
 */
public class BillingException extends Exception {
    public BillingException(String message) {
        super(message);
    }
}
