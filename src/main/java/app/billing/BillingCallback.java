package app.billing;

import java.util.Map;

import model.SkuDetailInfo;

/**
 * Told the store's details of the asked products (by product id; products the store did not
 * give are missing), or that they could not be had.
 */
public interface BillingCallback {
    void onResult(Map<String, SkuDetailInfo> skuDetails);

    void onFailure();
}
