/*
 * Has two unrelated roles, decided by how the three Object fields are typed. As a track entry
 * factory, it builds one LabeledTrackEntry per track, passing the options and two strings. As a
 * purchases listener, it reports failure to the callback on a non-OK result. On an OK result, it
 * keeps the received list and starts a second query for in-app purchases, whose
 * PurchaseQueryListener combines both lists.
 */
package app.billing;

import collect.ItemList;
import collect.ListHolder;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;

import common.AppContextHolder;
import common.Logger2;

import java.util.List;

import trackdata.TrackSet;

import tracks.TrackChooser;

public final class InAppQueryListener implements PurchasesResponseListener, TrackChooser.TrackEntry.Factory {
    public final Object owner;
    public final Object callback;
    public final Object billingClient;

    public InAppQueryListener(Object obj, Object obj2, Object obj3) {
        this.owner = obj;
        this.callback = obj2;
        this.billingClient = obj3;
    }

    @Override
    public ItemList create(int i, TrackSet trackSet, int[] iArr) {
        TrackChooser.Options options = (TrackChooser.Options) this.owner;
        String first = (String) this.callback;
        String second = (String) this.billingClient;
        ListHolder.Iter emptyIter = ListHolder.EMPTY_ITER;
        ListHolder.Builder builder = new ListHolder.Builder<>();
        for (int i1 = 0; i1 < trackSet.length; i1++) {
            builder.add(new TrackChooser.LabeledTrackEntry(i, trackSet, i1, options, iArr[i1], first, second));
        }
        return builder.build();
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        BillingManager billingManager = (BillingManager) this.owner;
        BillingManager.PurchaseCallback purchaseCallback = (BillingManager.PurchaseCallback) this.callback;
        BillingClient billingClient = (BillingClient) this.billingClient;
        billingManager.getClass();
        Logger2 logger = BillingManager.LOG;
        // 0 is the OK response code. Any other code stops here and posts DeferredUiAction kind 0,
        // which reports BillingError.MISC to the callback.
        if (billingResult.getResponseCode() != 0) {
            logger.debug("response not ok, is: " + billingResult.getResponseCode() + ", " + billingResult.getDebugMessage());
            AppContextHolder.post(new DeferredUiAction(purchaseCallback, 0));
            return;
        }
        logger.debug("query inapp skus");
        // The first query's result and list travel in the new listener, so PurchaseQueryListener
        // can check the one and merge the other.
        PurchasesResponseListener purchaseQueryListener = new PurchaseQueryListener(billingManager, billingResult, purchaseCallback, list);
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType("inapp").build();
        billingClient.queryPurchasesAsync(params, purchaseQueryListener);
    }

}
