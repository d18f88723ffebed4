/*
 * When run, sends one acknowledge request for a purchase token through the owning BillingManager's
 * billing client. AcknowledgeResponseHandler then reports the result to the given callback.
 * Because it is a Runnable, it can be posted or run on another thread.
 */
package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseParams;

public final class AcknowledgeRunnable implements Runnable {
    public final BillingManager owner;
    public final String purchaseToken;
    public final BillingManager.AcknowledgeCallback callback;

    public AcknowledgeRunnable(BillingManager billingManager, String str, BillingManager.AcknowledgeCallback acknowledgeCallback) {
        this.owner = billingManager;
        this.purchaseToken = str;
        this.callback = acknowledgeCallback;
    }

    @Override
    public final void run() {
        AcknowledgeResponseHandler responseHandler = new AcknowledgeResponseHandler(this.purchaseToken, this.callback);
        AcknowledgePurchaseParams parameters = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(this.purchaseToken).build();
        // The call returns at once, and the outcome arrives later in responseHandler.
        this.owner.billingClient.acknowledgePurchase(parameters, responseHandler);
    }
}
