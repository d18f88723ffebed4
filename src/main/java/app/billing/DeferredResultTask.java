/*
 * Runs one of two deferred jobs chosen by kind, using three Object slots whose meaning depends on
 * that kind. Kind 0 finishes a consume: it logs whether the billing result was OK, then builds a
 * license request of type 2 for the debug activity's package. The request carries the purchase's
 * token, first product id and order id, and LicenseDebugConsumeListener handles the reply. Any
 * other kind fills a file-details dialog's album label from the album stored for the downloaded
 * item.
 */
package app.billing;

import app.ads.loader.AlbumController;

import android.content.Context;

import ui.actions.LicenseDebugConsumeListener;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.welvelix.license.ui.activity.LicenseDebugActivity;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.model.Album;

import app.dialog.FileDetailsDialogFragment;

import license.LicenseClient;

import license.LicenseRequest;

public final class DeferredResultTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DeferredResultTask(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                DownloadBillingHolder holder = (DownloadBillingHolder) first;
                Purchase purchase = (Purchase) second;
                boolean z = ((BillingResult) third).getResponseCode() == BillingClient.BillingResponseCode.OK;
                // The holder's listener must be a LicenseDebugActivity.ConsumeCallback, and its
                // val$a field supplies the activity.
                LicenseDebugActivity.ConsumeCallback listener = (LicenseDebugActivity.ConsumeCallback) holder.listener;
                BillingManager.LOG.info("onConsumeFinished result: " + z);
                String purchaseToken = purchase.getPurchaseToken();
                // Only the purchase's first product is used as the sku, so an empty product list
                // would throw here.
                String sku = (String) purchase.getProducts().get(0);
                String orderId = purchase.getOrderId();
                LicenseDebugActivity activity = listener.val$a;
                int i = LicenseDebugActivity.sState;
                // The request is built and sent whatever z is; the consume outcome only reaches
                // the log.
                LicenseRequest request = new LicenseRequest();
                request.packageName = activity.getPackageName();
                request.requestType = 2;
                request.purchaseToken = purchaseToken;
                request.orderId = orderId;
                request.productId = sku;
                LicenseClient.getInstance().sendRequest(request, new LicenseDebugConsumeListener(activity, sku));
                return;
            default:
                FileDetailsDialogFragment dialog = (FileDetailsDialogFragment) first;
                DownloadedTaskData data = (DownloadedTaskData) second;
                Context context = (Context) third;
                dialog.getClass();
                // A null item, or an album id of zero or less, means there is no album, and the
                // label is left unchanged.
                if (data == null) {
                    return;
                }
                long u = data.albumId;
                if (u <= 0) {
                    return;
                }
                AlbumController albumController = AlbumController.getInstance(context);
                Album album = albumController.getAlbum(u);
                if (album != null) {
                    String str = album.name;
                    // A detached fragment is skipped so that its view is not touched.
                    if (!dialog.isDetached()) {
                        dialog.albumView.setText(str);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
