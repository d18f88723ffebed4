/*
 * Serves two unrelated roles through one Object field, and the field's type depends on which role
 * is in use. As a track entry factory, it reads the field as TrackChooser.Options and builds one
 * BasicTrackEntry per track in the set. As an acknowledge listener, it reads the same field as a
 * purchase token string and only logs the outcome; no callback is told.
 */
package app.billing;

import collect.ItemList;
import collect.ListHolder;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

import common.Logger2;

import logging.LogUtil;

import trackdata.TrackSet;

import tracks.TrackChooser;

public final class AcknowledgeResultListener implements AcknowledgePurchaseResponseListener, TrackChooser.TrackEntry.Factory {
    public final Object purchaseToken;

    public AcknowledgeResultListener(Object obj) {
        this.purchaseToken = obj;
    }

    @Override
    public ItemList create(int i1, TrackSet trackSet, int[] iArr) {
        // Precondition: the constructor argument must be a TrackChooser.Options on this path. An
        // instance built with a token string makes this cast throw.
        TrackChooser.Options options = (TrackChooser.Options) this.purchaseToken;
        ListHolder.Iter emptyIter = ListHolder.EMPTY_ITER;
        ListHolder.Builder builder = new ListHolder.Builder<>();
        for (int i2 = 0; i2 < trackSet.length; i2++) {
            // iArr is indexed by track position, so it must hold at least trackSet.length entries.
            builder.add(new TrackChooser.BasicTrackEntry(i1, trackSet, i2, options, iArr[i2]));
        }
        return builder.build();
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult result) {
        String token = (String) this.purchaseToken;
        Logger2 logger = BillingManager.LOG;
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            LogUtil.log("AcknowledgePurchase success, token: ", token, logger);
        } else {
            logger.error("AcknowledgePurchase failed: " + result.getResponseCode() + ", token: " + token, null);
        }
    }

}
