/*
 * Receives the billing library's purchase-query result and forwards it, together with the bound
 * sh_2 state and callback, to sh_2.b.
 */
package app.helpers;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.inmobi.media.sh_2;

import functions.ComposeCallback1;

import java.util.List;

public final class PurchaseQueryListener implements PurchasesResponseListener
{
    public final ComposeCallback1 callback;
    public final sh_2 state;

    /**
     * The callback and state are fixed per listener, so reaching a different callback takes a
     * separate instance.
     */
    public PurchaseQueryListener(ComposeCallback1 callback, sh_2 state) {

        this.state = state;
        this.callback = callback;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list)
    { sh_2.b(this.state, this.callback, billingResult, list);
    }
}
