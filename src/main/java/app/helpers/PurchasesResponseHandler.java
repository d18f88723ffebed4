/*
 * Relays a billing purchases query response to sh_2.a together with the stored handler and
 * callback.
 */
package app.helpers;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.inmobi.media.sh_2;

import java.util.List;

public final class PurchasesResponseHandler implements PurchasesResponseListener {
    public final sh_2 handler;
    public final q60.l_2 callback;

    /**
     * The constructor takes the callback first, in the opposite order to the field declarations.
     */
    public PurchasesResponseHandler(q60.l_2 callback, sh_2 handler) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult result, List list) {
        sh_2.a(handler, callback, result, list);
    }
}
