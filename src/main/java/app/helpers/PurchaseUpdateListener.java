/*
 * Forwards every purchase update from the billing library, both result and purchase list, to the
 * static sh_2.b with no bound state.
 */
package app.helpers;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.inmobi.media.sh_2;

import java.util.List;

public final class PurchaseUpdateListener implements PurchasesUpdatedListener
{
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list)
    { sh_2.b(billingResult, list);
    }
}
