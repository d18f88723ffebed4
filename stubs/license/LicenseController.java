/*
 * Stand-in for the licence server and the app's client of it: it refuses every licence check, so
 * no licence is ever granted and the app stays free (PremiumManager stays not pro).
 */
package license;

import android.os.Handler;
import android.os.Looper;

import billing.LicenseRefreshListener;

public final class LicenseController {
    /** The error code of a refused check. */
    public static final int ERROR_REFUSED = 403;

    public void refreshLicense(LicenseRequest request, LicenseRefreshListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRefreshFailed(ERROR_REFUSED, request.group, "licence refused"));
    }
}
