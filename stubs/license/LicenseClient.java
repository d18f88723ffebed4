/*
 * Stand-in for the licence server's client for purchase records (consume, etc.): the licence
 * server always refuses, so every request ends in onConsumeError and no licence changes.
 */
package license;

import android.os.Handler;
import android.os.Looper;

import billing.BillingHelper;
import billing.error.BillingException;

public final class LicenseClient {
    private static final LicenseClient INSTANCE = new LicenseClient();

    public static LicenseClient getInstance() {
        return INSTANCE;
    }

    public void sendRequest(LicenseRequest request, BillingHelper.ConsumeListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsumeError(new BillingException("licence refused")));
    }
}
