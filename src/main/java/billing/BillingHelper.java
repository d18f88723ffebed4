package billing;

import billing.error.BillingException;
import billing.result.ConsumeResult;

/**
 * Callbacks of billing requests.
 */
public final class BillingHelper {
    private BillingHelper() {
    }

    /** The answer to consuming a purchase (the licence server records it). */
    public interface ConsumeListener {
        void onConsumeError(BillingException e);

        void onConsumeSuccess(ConsumeResult result);
    }
}
