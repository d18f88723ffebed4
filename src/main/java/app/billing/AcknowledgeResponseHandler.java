/*
 * Receives the billing client's answer to one acknowledge request, logs either success or the
 * failure code with the purchase token, and then passes the token and a success flag to the stored
 * callback. AcknowledgeRunnable creates one of these for each request and hands it to
 * acknowledgePurchase.
 */
package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

import common.Logger2;

import logging.LogUtil;

public final class AcknowledgeResponseHandler implements AcknowledgePurchaseResponseListener {
    public final String purchaseToken;
    public final BillingManager.AcknowledgeCallback callback;

    public AcknowledgeResponseHandler(String str, BillingManager.AcknowledgeCallback acknowledgeCallback) {
        this.purchaseToken = str;
        this.callback = acknowledgeCallback;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult result) {
        String token = this.purchaseToken;
        Logger2 logger = BillingManager.LOG;
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            LogUtil.log("AcknowledgePurchase success, token: ", token, logger);
        } else {
            logger.error("AcknowledgePurchase failed: " + result.getResponseCode() + ", token: " + token, null);
        }
        // The callback runs on both outcomes. The flag is true only when the response code is OK.
        this.callback.onResult(token, result.getResponseCode() == BillingClient.BillingResponseCode.OK);
    }
}
