/* Stand-in for Google Play Billing Library (com.android.billingclient.api), called members only. */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
