/*
 * Consume callback used by the license debug screen. It reports either outcome as a long toast
 * built from the activity's application context.
 */
package ui.actions;

import android.widget.Toast;

import com.welvelix.license.ui.activity.LicenseDebugActivity;

import billing.error.BillingException;
import billing.BillingHelper;
import billing.result.ConsumeResult;

public final class LicenseDebugConsumeListener implements BillingHelper.ConsumeListener {

    public final LicenseDebugActivity activity;
    public final String skuId;

    public LicenseDebugConsumeListener(LicenseDebugActivity activity, String skuId) {
        this.activity = activity;
        this.skuId = skuId;
    }

    @Override
    public final void onConsumeError(BillingException e) {
        // Only the exception message is shown, not the SKU.
        Toast.makeText(activity.getApplicationContext(), "Consume error " + e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onConsumeSuccess(ConsumeResult result) {
        // The SKU comes from the constructor, not from the ConsumeResult.
        Toast.makeText(activity.getApplicationContext(), "Consume success, skuId: " + skuId, Toast.LENGTH_LONG).show();
    }
}
